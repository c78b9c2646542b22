/*
 * Holds one order summary parsed by Gson from JSON; the keys mix casing, such as RequestID beside
 * getDate and isRead, and must match exactly.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

/**
 * Only getDate and riderInfo are declared nullable, with null defaults.
 */
data class OrderInfo(
    @SerializedName("Title")
    val title: String,
    @SerializedName("RequestID")
    val requestId: Int,
    @SerializedName("StatusDesc")
    val statusDesc: String,
    @SerializedName("StatusType")
    val statusType: Int,
    @SerializedName("getDate")
    val getDate: String? = null,
    @SerializedName("getAddress")
    val getAddress: String,
    @SerializedName("sendAddress")
    val sendAddress: String,
    @SerializedName("RiderInfo")
    val riderInfo:RiderObj?=null,
    @SerializedName("isRead")
    val isRead: Boolean
)
