/*
 * Holds four optional integers that Gson fills from the JSON keys named in SerializedName; keys
 * missing from the payload leave their field null.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class PollingIntervalObj(
    @SerializedName("OrderMissionBar") val orderMissionBar: Int? = null,
    @SerializedName("OrderMissionPop") val orderMissionPop: Int? = null,
    @SerializedName("OrderList") val orderList: Int? = null,
    @SerializedName("OrderDetail") val orderDetail: Int? = null
)
