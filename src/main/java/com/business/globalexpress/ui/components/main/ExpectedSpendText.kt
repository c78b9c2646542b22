/*
 * Renders an expected-spend figure as one Compose row. With no price it shows a default localized
 * string. Otherwise it shows the price in orange with a dollar prefix. A non-null coupon adds a
 * leading card icon, and with a coupon and an original price, the original price follows struck
 * through in gray. The previews render the no-price, plain-price and coupon cases inside the app
 * theme.
 */
package com.business.globalexpress.ui.components.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.primaryOrange
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.h3

@Composable
fun ExpectedSpendText(
    modifier: Modifier = Modifier,
    originalPrice: Int? = null,
    price: Int? = null,
    coupon: CouponObj?,
) {
    // Only whether a coupon exists matters; none of its fields are read here.
    val hasCoupon = coupon != null
    // A null price picks the default-text layout even if originalPrice is set, so nothing numeric
    // is shown.
    if (price == null) {
        Row(
            modifier = modifier.wrapContentSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Color.Unspecified keeps the drawable's own colors; this branch pads the icon by 4dp,
            // the price branch by 2dp.
            if (hasCoupon) Icon(
                painter = painterResource(R.drawable.globalexpress_icon_cost_card),
                contentDescription = "cost_card",
                modifier = Modifier.padding(end = 4.dp).align(alignment = Alignment.CenterVertically),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(R.string.globalexpress_expected_spend_default_text),
                modifier = modifier.wrapContentSize(),
                color = black,
                textAlign = TextAlign.Right,
                style = body_3
            )
        }
    } else {
        // In this template the first dollar sign is literal and the second starts the template, so
        // price 42 becomes "$42".
        val formattedPrice = "$$price"
        // This is built even when originalPrice is null, giving "$null", but it is only displayed
        // when originalPrice is non-null.
        val formattedOriginalPrice = "$$originalPrice"
        Row(
            modifier = modifier.wrapContentSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            if (hasCoupon) Icon(
                painter = painterResource(R.drawable.globalexpress_icon_cost_card),
                contentDescription = "cost_card",
                modifier = Modifier.padding(end = 2.dp).align(alignment = Alignment.CenterVertically),
                tint = Color.Unspecified
            )
            Text(
                text = formattedPrice,
                color = primaryOrange,
                textAlign = TextAlign.Right,
                style = h3
            )
            // Both conditions are required: an original price without a coupon is never shown.
            if (hasCoupon && originalPrice != null) {
                Text(
                    modifier = Modifier.padding(start = 4.dp).align(alignment = Alignment.CenterVertically),
                    text = formattedOriginalPrice,
                    color = gray600,
                    textAlign = TextAlign.Center,
                    textDecoration = TextDecoration.LineThrough,
                    style = body_2
                )
            }
        }
    }
}

/**
 * 預覽：不傳入 price -> 顯示預設文字
 */
@Preview(showBackground = true)
@Composable
fun ExpectedSpendTextNoExpectedSpendPreview() {
    GlobalExPressTheme {
        // Expected: default text with no icon, since the coupon is null.
        ExpectedSpendText(price = null, coupon = null)
    }
}

/**
 * 預覽：傳入 price -> 顯示價格 $42
 */
@Preview(showBackground = true)
@Composable
fun ExpectedSpendTextPreview() {
    // Expected: "$42" in orange with no icon or struck-through price.
    GlobalExPressTheme { ExpectedSpendText(price = 42, coupon = null) }
}

/**
 * 預覽：有優惠券 -> 顯示第二個價格
 */
@Preview(showBackground = true)
@Composable
fun ExpectedSpendTextWithCouponPreview() {
    val mockCoupon = DummyCreateHelper.getCouponDummy()
    GlobalExPressTheme {
        Surface {
            // Expected: icon, orange "$900", then "$1000" struck through; Surface gives the row a
            // themed background.
            ExpectedSpendText(price = 900, originalPrice = 1000, coupon = mockCoupon)
        }
    }
}
