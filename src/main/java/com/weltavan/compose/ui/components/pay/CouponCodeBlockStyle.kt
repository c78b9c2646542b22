/*
 * Holds the coupon code block's look, with every field given a default.
 */
package com.weltavan.compose.ui.components.pay

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.primaryYellow

data class CouponCodeBlockStyle(
    @DrawableRes
    val scanIcon: Int = R.drawable.compose_icon_scan,
    val confirmBtnColor: Color = primaryYellow
)
