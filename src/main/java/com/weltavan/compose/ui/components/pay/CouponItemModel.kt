/*
 * Describes one coupon for display: name, flags, count and discount as text.
 */
package com.weltavan.compose.ui.components.pay

data class CouponItemModel(
    val activityName: String,
    val isEnable: Boolean,
    val isExpiry: Boolean,
    val numberOfCoupons: Int,
    val isPercentage: Boolean,
    val discountString: String
)
