/*
 * Holds the colors and drawable resource ids used to draw a coupon item, each defaulting to a
 * theme value, so callers can pass only what differs.
 */
package com.weltavan.compose.ui.components.pay

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.blue150
import com.weltavan.compose.ui.theme.blue300
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.primaryOrange

data class CouponItemStyle(
    val mainColor: Color = primaryBlue,
    val subColor: Color = blue300,
    val notSelectDiscountColor: Color = primaryOrange,
    val dashedDividerColor: Color = blue150,
    @DrawableRes
    val selectedBackground: Int = R.drawable.compose_coupon_background_selected,
    @DrawableRes
    val unselectedBackground: Int = R.drawable.compose_coupon_background_unselected,
    @DrawableRes
    val disableBackground: Int = R.drawable.compose_coupon_background_disable
)
