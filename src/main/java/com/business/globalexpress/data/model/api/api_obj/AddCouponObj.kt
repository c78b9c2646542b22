/*
 * Carries coupon-adding fields that Gson maps to camelCase JSON keys, with tIdArr as a list of
 * strings.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class AddCouponObj(
        @SerializedName("custAcct") val custAcct: String,
        @SerializedName("couponCode") val couponCode: String,
        @SerializedName("aId") val aId: String,
        @SerializedName("activityName") val activityName: String,
        @SerializedName("tIdArr") val tIdArr: List<String>,
        @SerializedName("topTId") val topTId: String?
)
