/*
 * Describes one coupon: its activity, TId, a whole-number discount, and the vendor's display name
 * and link.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The CouponDetail key nests titled CouponDetailObj sections; the empty-list default applies when
 * the class is built in Kotlin without that argument.
 */
data class CouponDetail(

    @SerializedName("ActivityName")
    val activityName: String,

    @SerializedName("TId")
    val tId: String,

    @SerializedName("DiscountAmount")
    val discountAmount: Int,

    @SerializedName("VendorDisplayName")
    val vendorDisplayName: String,

    @SerializedName("VendorUrl")
    val vendorUrl: String,

    @SerializedName("CouponDetail")
    val couponDetail: List<CouponDetailObj> = listOf()

)
