/*
 * Bundles four text strings for the coupon code block as one value.
 */
package com.weltavan.compose.ui.components.pay

data class CouponCodeBlockItemModel(
    val hint: String,
    val enterHint : String,
    val confirmBtnText : String,
    val defaultErrorMsg :String
)
