/*
 * Holds the coupon detail sheet's strings plus its list of CouponDetail entries.
 */
package com.weltavan.compose.ui.components.pay

data class CouponDetailBottomSheetModel(
    val title: String,
    val couponCode: String,
    val discountString : String,
    val vendorUrl: String,
    val vendorDisplayName: String,
    val details: List<CouponDetail>
)
