/*
 * Holds a coupon block's selection flag and optional subtitle text.
 */
package com.weltavan.compose.ui.components.pay

data class PaymentCouponBlockModel(
    val isSelect: Boolean,
    val subTitle: String = ""
)
