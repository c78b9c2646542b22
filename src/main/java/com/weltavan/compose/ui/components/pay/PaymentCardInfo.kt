/*
 * Draws a selectable payment card row: a rounded, bordered, clickable box whose colors come from a
 * PaymentCardInfoStyle and depend on whether the card is selected and expired. The style is read
 * from LocalPaymentCardInfoStyle unless one is passed in, so a screen can provide one style for
 * every card below it. Card data flows from PaymentCardInfoModel into PayMethodTextWithIcon on the
 * left, and a change-binding label and a chevron sit at the right end. A tap anywhere on the box
 * calls onPaymentMethodClick.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.body_3

/**
 * Falls back to a default PaymentCardInfoStyle() when no provider is present. Because this is a
 * static local, providing a new value recomposes all content under the provider, not only the
 * places that read it.
 */
val LocalPaymentCardInfoStyle: ProvidableCompositionLocal<PaymentCardInfoStyle> =
    staticCompositionLocalOf { PaymentCardInfoStyle() }

@Composable
fun PaymentCardInfo(
    modifier: Modifier = Modifier,
    paymentCardInfoModel: PaymentCardInfoModel,
    isSelected: Boolean,
    changeBindingText: String = stringResource(id = R.string.compose_payment_change_binding),
    style: PaymentCardInfoStyle = LocalPaymentCardInfoStyle.current,
    onPaymentMethodClick: () -> Unit,
) {

    // Expiry only changes the look of a selected card. For example, isExpired=true with
    // isSelected=false gives defaultBackgroundColor, while both true gives errorBackGroundColor.
    // The border color below follows the same rule.
    val backgroundColor = when {
        paymentCardInfoModel.isExpired && isSelected -> style.errorBackGroundColor
        isSelected -> style.backGroundColor
        else -> style.defaultBackgroundColor
    }

    val borderColor = when {
        paymentCardInfoModel.isExpired && isSelected -> style.errorBorderColor
        isSelected -> style.borderColor
        else -> style.defaultBorderColor
    }

    // The border is drawn before clipping to the same 12dp shape, so the background and the click
    // ripple stay inside the rounded corners. heightIn keeps the box at least 68dp tall.
    Box(
        modifier = modifier
            .testTag(tag = "PaymentCardInfo")
            .border(
                width = 2.dp,
                color = borderColor,
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(12.dp)
            ).clickable(
                onClick = onPaymentMethodClick
            ).heightIn(min = 68.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PayMethodTextWithIcon(
                payMethod = paymentCardInfoModel.customName,
                subTitle = "···· ${paymentCardInfoModel.lastFourNumber}",
                description = paymentCardInfoModel.expiredText,
                trailingIconRes = style.placeholder,
                iconRes = style.errorIcon,
                extra = paymentCardInfoModel.paymentIconUrl
            )
            // Takes all spare width in the row, which pushes the label and chevron to the right
            // end.
            Spacer(modifier = Modifier
                .weight(1f)
                .fillMaxWidth())

            // Centered vertically on its own while the row aligns to Top, so it stays centered
            // when the text block on the left grows taller.
            Text(
                text = changeBindingText,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(alignment = Alignment.CenterVertically),
                style = body_3,
                color = black
            )

            Icon(
                painter = painterResource(id = R.drawable.compose_icon_chevron_right),
                contentDescription = "icon select",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .align(alignment = Alignment.CenterVertically)

            )


        }
    }
}

@Composable
fun PaymentCardInfoWithPreview() {
    Surface {
        PaymentCardInfo(
            paymentCardInfoModel = PaymentCardInfoModel(
                customName = "Card",
                lastFourNumber = "1234",
                paymentIconUrl = null,
                isExpired = false,
                isEnable = true
            ),
            isSelected = true,
            onPaymentMethodClick = {}
        )
    }
}
