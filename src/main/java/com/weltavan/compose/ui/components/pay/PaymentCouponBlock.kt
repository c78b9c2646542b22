/*
 * Draws one clickable payment coupon row: a coupon icon, then either a one-line unselected label
 * or a two-line selected title and description, a flexible gap, a "change" label and a chevron.
 * The block reads its colours from a style that defaults to a composition local, so a parent can
 * restyle every block below it. The model is split into a selection flag and a subtext, and that
 * flag picks which private composable is drawn. A tap anywhere in the row goes only to the
 * caller's callback. Two previews show both states.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.body_3
import com.weltavan.compose.ui.theme.noRippleClickable
import com.weltavan.compose.ui.theme.subtitle_1

/**
 * The default style is used wherever no provider is set; because the local is static, providing a
 * new value recomposes the whole subtree under the provider.
 */
val LocalPaymentCouponBlockStyle = staticCompositionLocalOf { PaymentCouponBlockStyle() }

/***
 * used to select coupon which can be used
 */
@Composable
fun PaymentCouponBlock(
    modifier: Modifier = Modifier,
    paymentCouponBlockModel: PaymentCouponBlockModel,
    style: PaymentCouponBlockStyle = LocalPaymentCouponBlockStyle.current,
    unselectedText: String = stringResource(id = R.string.compose_discount_unselect),
    selectedText: String = stringResource(id = R.string.compose_discount_selected),
    onCouponBlockClick: () -> Unit,
) {

    // Destructuring is positional: the first component is read as the selection flag and the
    // second as the subtext, so this line depends on the model's component order, not on property
    // names.
    val (isSelected, subText) = paymentCouponBlockModel

    // Clickable row
    Row(
        modifier = modifier
            .heightIn(min = 42.dp)
            .noRippleClickable {
                // This is the only click handler in the row, so taps on the icon, the texts and
                // the chevron all end up here; heightIn keeps the tap target at least 42dp tall.
                onCouponBlockClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Icon(
            painter = painterResource(R.drawable.compose_icon_coupon_black),
            contentDescription = "coupon",
            modifier = Modifier
                .padding(end = 12.dp)
                .align(alignment = Alignment.CenterVertically),
            tint = style.mainColor
        )

        // The unselected label is centred vertically, like the icon and the trailing items.
        if (!isSelected) {
            UnSelectCoupon(
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                style = style,
                text = unselectedText
            )
        } else {
            // No modifier is passed, so this column falls back to the row's Alignment.Top, while
            // the other children centre against the row height, which this taller two-line column
            // sets.
            SelectedCoupon(
                style = style,
                description = subText,
                title = selectedText
            )
        }

        // The weighted spacer takes all the leftover width, which pushes the "change" text and the
        // chevron to the row's end.
        Spacer(modifier = Modifier
            .weight(1f)
            .fillMaxWidth())
        Text(
            text = stringResource(id = R.string.compose_common_change),
            modifier = Modifier
                .padding(start = 12.dp)
                .align(alignment = Alignment.CenterVertically),
            color = black,
            style = body_3)

        Icon(
            painter = painterResource(R.drawable.compose_icon_chevron_right),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 4.dp)
                .align(alignment = Alignment.CenterVertically),
            tint = style.mainColor
        )
    }
}

@Composable
private fun UnSelectCoupon(
    modifier: Modifier = Modifier,
    style: PaymentCouponBlockStyle = LocalPaymentCouponBlockStyle.current,
    text: String
) {
    // 我 no 選擇
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            color = style.mainColor,
            style = subtitle_1
        )
    }

}


/**
 * A null description still produces the second Text, shown as an empty string, so the selected
 * layout keeps both rows.
 */
@Composable
private fun SelectedCoupon(
    modifier: Modifier = Modifier,
    style: PaymentCouponBlockStyle = LocalPaymentCouponBlockStyle.current,
    description: String?,
    title: String
) {
    // 我 要 選擇
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // first row: title
        Text(
            text = title,
            color = style.mainColor,
            style = subtitle_1
        )

        // Second row: description
        Text(
            text = description ?: "",
            color = style.subColor,
            style = body_3
        )
    }
}


/**
 * The unselected preview gives no subtitle and uses the model's default for it; the selected one
 * supplies a subtitle so the second row has text.
 */
private val previewPaymentCouponUnselectBlockModel = PaymentCouponBlockModel(isSelect = false)
private val previewPaymentCouponSelectedBlockModel =
    PaymentCouponBlockModel(isSelect = true, subTitle = "最高折抵100元")

@Preview(showBackground = true)
@Composable
fun PaymentCouponBlockUnselectPreview() {
    // Surface supplies the background and content colours that the block would otherwise get from
    // its host screen.
    Surface {
        PaymentCouponBlock(paymentCouponBlockModel = previewPaymentCouponUnselectBlockModel,
            onCouponBlockClick = {})
    }
}

@Preview
@Composable
fun PaymentCouponBlockSelectedPreview() {
    Surface {
        PaymentCouponBlock(paymentCouponBlockModel = previewPaymentCouponSelectedBlockModel,
            onCouponBlockClick = {})
    }
}
