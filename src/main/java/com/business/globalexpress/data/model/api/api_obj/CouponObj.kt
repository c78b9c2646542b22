/*
 * Describes a coupon read by Gson: the ticket dates arrive as strings, every discount and count
 * figure is an Int, and no field is nullable.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class CouponObj(
        @SerializedName("aId") val aId: String,
        @SerializedName("activityName") val activityName: String,
        @SerializedName("ticketStartDate") val ticketStartDate: String,
        @SerializedName("ticketEndDate") val ticketEndDate: String,
        @SerializedName("discountType") val discountType: Int,
        @SerializedName("discountAmount") val discountAmount: Int,
        @SerializedName("discountPercentage") val discountPercentage: Int,
        @SerializedName("numberOfCoupons") val numberOfCoupons: Int,
        @SerializedName("topTId") val topTId: String,
        @SerializedName("maxDiscountAmount") val maxDiscountAmount: Int,
        @SerializedName("IsExpiry") val isExpiry: Boolean,
        @SerializedName("IsEnable") val isEnable: Boolean
)
