/*
 * Shows a coupon's remaining count and, when the coupon is flagged as expiring, a warning line,
 * each coloured by the coupon's state. CouponRemainAmountBlock reads the nullable coupon and
 * passes its enable flag and the selection flag to getTextColor. That returns a pair of colours,
 * which the two texts in a Column use. The preview passes in the first dummy coupon in the
 * selected state.
 */
package com.business.globalexpress.ui.components.coupon

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.ui.theme.Blue300
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.Gray300
import com.business.globalexpress.ui.theme.Gray600
import com.business.globalexpress.ui.theme.PrimaryRed
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.utils.DummyCreateHelper

@Composable
fun CouponRemainAmountBlock(
    modifier: Modifier = Modifier,
    obj: CouponObj?,
    isSelected: Boolean = false
) {
    // A null coupon counts as disabled, so it gets the grey pair unless it is selected.
    val isEnable = obj?.isEnable ?: false
    val (colorRemainText, colorExpiryText) = getTextColor(isEnable, isSelected = isSelected)

    Column(
        modifier = modifier,
    ) {
        // With a null coupon, the count argument becomes an empty string instead of a number.
        Text(
            text = stringResource(
                R.string.globalexpress_discount_coupon_remain_amount,
                obj?.numberOfCoupons ?: ""
            ),
            color = colorRemainText,
            style = body_2
        )
        // The expiry warning appears only for a non-null coupon whose isExpiry is true.
        if (obj != null && obj.isExpiry)
            Text(
                text = stringResource(R.string.globalexpress_discount_coupon_expiring_string),
                color = colorExpiryText,
                style = body_3
            )
    }
}

private fun getTextColor(isEnable: Boolean, isSelected: Boolean): Pair<Color, Color> {
    // Selection wins over enablement, so (isEnable=false, isSelected=true) still gives Blue300 for
    // both texts.
    if (isSelected) {
        return Pair(Blue300, Blue300)
    }
    if (isEnable) {
        // 紅色:優惠券可以使用|藍色:目前所選取的優惠券
        return Pair(Gray600, PrimaryRed)
    }
    // 灰色圖示（數值）:優惠券不可使用
    return Pair(Gray300, Gray300)
}

@Composable
@Preview
fun CouponRemainAmountBlockPreview() {
    val coupon = DummyCreateHelper.createCouponList().first()
    GlobalExPressTheme {
        Surface {
            CouponRemainAmountBlock(
                obj = coupon,
                isSelected = true
            )
        }
    }
}
