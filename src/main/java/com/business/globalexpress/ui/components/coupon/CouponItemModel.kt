/*
 * Holds one coupon entry's display data: name, state flags, count and discount text.
 */
package com.business.globalexpress.ui.components.coupon

data class CouponItemModel(
    val activityName: String,
    val isEnable: Boolean,
    val isExpiry: Boolean,
    val numberOfCoupons: Int,
    val isPercentage: Boolean,
    val discountString: String,
)
