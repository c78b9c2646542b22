/*
 * Groups the colors and background drawables for a coupon item, with defaults taken from the
 * shared theme colors and three coupon backgrounds: selected, unselected and disabled.
 */
package com.business.globalexpress.ui.components.coupon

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
    val selectedBackground: Int = R.drawable.compose_coupon_background_selected,
    val unselectedBackground: Int = R.drawable.compose_coupon_background_unselected,
    val disableBackground: Int = R.drawable.compose_coupon_background_disable,
)
