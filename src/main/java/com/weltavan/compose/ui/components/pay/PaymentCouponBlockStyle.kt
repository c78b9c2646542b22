/*
 * Main and secondary coupon block colors, defaulting to theme black and orange.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.primaryOrange

data class PaymentCouponBlockStyle(
    val mainColor: Color = black,
    val subColor: Color = primaryOrange
)
