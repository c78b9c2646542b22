/*
 * Renders a coupon's discount as a number, either a dollar amount or a percentage, depending on
 * the coupon object's discount type; for percentages a smaller percent sign follows the number.
 * The text color depends on selection first and enablement second. The string helper and the type
 * helper make the same comparison against the price type, so the number and the suffix always
 * agree.
 */
package com.business.globalexpress.ui.components.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.ui.theme.Gray300
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.H4
import com.business.globalexpress.ui.theme.PrimaryBlue
import com.business.globalexpress.ui.theme.PrimaryOrange
import com.business.globalexpress.ui.theme.subtitle_1
import com.business.globalexpress.utils.DummyCreateHelper

@Composable
fun CouponPriceView(
    modifier: Modifier = Modifier,
    obj: CouponObj?,
    isSelected: Boolean,
    isEnabled: Boolean,
) {
    // Any value other than the price type counts as a percentage, and so does a null obj.
    val type = getDiscountType(obj)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Both texts align by baseline, so the larger H4 number and the smaller percent sign sit
        // on the same baseline rather than sharing a top edge.
        Text(
            text = getCouponPriceString(obj),
            modifier = Modifier.alignByBaseline(),
            color = getCouponPriceColor(isSelected = isSelected, isEnable = isEnabled),
            style = H4
        )
        if (type == DiscountType.Percentage) {
            Text(
                text = "%",
                modifier = Modifier.alignByBaseline(),
                color = getCouponPriceColor(isSelected = isSelected, isEnable = isEnabled),
                style = subtitle_1
            )
        }
    }

}

private fun getCouponPriceColor(
    isEnable: Boolean,
    isSelected: Boolean,
) : Color {
    // Selection takes priority, so a selected but disabled coupon still shows PrimaryBlue; only
    // coupons that are neither selected nor enabled get Gray300.
    return if (isSelected) {
        PrimaryBlue
    } else if (isEnable) {
        PrimaryOrange
    } else {
        Gray300
    }
}

fun getCouponPriceString(
    couponObj: CouponObj?
): String {
    // Example: a price-type coupon with discountAmount 50 gives "$50". Any other type with
    // discountPercentage 20 gives "20", and the view adds "%". A null obj falls through to the
    // else branch and yields the text "null".
    return if (couponObj?.discountType == DiscountType.Price.value) {
        "\$${couponObj.discountAmount}"
    } else {
        couponObj?.discountPercentage.toString()
    }
}

private fun getDiscountType(couponObj: CouponObj?): DiscountType {
    return if (couponObj?.discountType == DiscountType.Price.value) {
        DiscountType.Price
    } else {
        DiscountType.Percentage
    }
}

@Preview
@Composable
fun CouponPriceViewPreview() {
    // first() throws if the dummy coupon list is empty.
    val obj = DummyCreateHelper.createCouponList().first()
    GlobalExPressTheme {
        Surface {
            CouponPriceView(
                obj = obj,
                isEnabled = true,
                isSelected = true
            )
        }
    }
}
