/*
 * Renders the payment-amount block of an order confirmation screen as two rows: a title line,
 * optionally led by a discount icon, and a price line. The title gains an update-time suffix when
 * one is given, and a missing price falls back to an error string. The original price appears only
 * when both a coupon and an original price are present. The whole column is one tap target that
 * calls onPayMoneyClick, and two previews exercise the filled and the all-null cases.
 */
package com.business.globalexpress.ui.components.orderconfirm

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.utils.DummyCreateHelper
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.h3
import com.business.globalexpress.ui.theme.primaryOrange

/**
 * Every data parameter is nullable and each null has its own fallback, so the block can be drawn
 * before any data is known, as the error preview shows.
 */
@Composable
fun PayMoneyBlock(
    modifier: Modifier = Modifier,
    price: String?,
    originalPrice: Int?,
    updateTime: String?,
    coupon: CouponObj?,
    onPayMoneyClick: () -> Unit,
) {
    // A non-null updateTime is passed as the format argument of the update string, which is
    // appended to the title. In the preview, "(U01U02)" yields the title followed by that
    // formatted suffix, while a null updateTime gives the bare title.
    val text = updateTime?.let {
        stringResource(id = R.string.globalexpress_order_confirm_pay_money_block_title) +
                stringResource(id = R.string.globalexpress_common_pay_money_update, it)
    } ?: stringResource(id = R.string.globalexpress_order_confirm_pay_money_block_title)
    // The price is shown exactly as given, with no currency formatting here, which is why the
    // preview passes "$200" already formatted.
    val payMoneyText = price ?: stringResource(id = R.string.globalexpress_common_error)
    // Remembering the source keeps the same instance across recompositions, and pairing it with
    // indication = null removes the press ripple while keeping the click.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onPayMoneyClick
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The coupon's contents are never read; only its presence decides whether the icon
            // appears.
            coupon?.let { _ ->
                Icon(
                    painter = painterResource(id = R.drawable.globalexpress_icon_discount_order),
                    contentDescription = "discount icon",
                    modifier = Modifier.padding(end = 4.dp),
                    tint = Color.Unspecified
                )
            }
            Text(
                text = text,
                color = black,
                style = body_2,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = payMoneyText,
                color = primaryOrange,
                style = h3
            )
            // Struck-through price before the coupon discount
            if (coupon != null && originalPrice != null) {
                // The template yields a dollar sign followed by the number, so 220 renders as
                // "$220". The text is aligned to the row's bottom and lifted 3dp beside the larger
                // h3 price.
                Text(
                    text = "$$originalPrice",
                    modifier = Modifier
                        .padding(start = 4.dp, bottom = 3.dp)
                        .align(Alignment.Bottom),
                    color = gray600,
                    textDecoration = TextDecoration.LineThrough,
                    textAlign = TextAlign.Right,
                    style = body_2,
                )
            }
        }

    }
}

@Preview(showBackground = true)
@Composable
fun PayMoneyBlockPreview() {
    GlobalExPressTheme {
        PayMoneyBlock(
            price = "$200",
            originalPrice = 220,
            coupon = DummyCreateHelper.getCouponDummy(),
            updateTime = "(U01U02)"
        ) {

        }
    }

}

/**
 * With every argument null, the block shows the bare title and the error string in place of the
 * price, with neither the icon nor the original price.
 */
@Preview(showBackground = true)
@Composable
fun PayMoneyErrorBlockPreview() {
    GlobalExPressTheme {
        PayMoneyBlock(
            price = null,
            originalPrice = null,
            coupon = null,
            updateTime = null
        ) {

        }
    }

}
