/*
 * Gson fills kind, the ProcessUnRead and FinishUnRead counts and the Data list of OrderInfo; data
 * has no default, unlike the nullable fields.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.OrderInfo
import com.google.gson.annotations.SerializedName

data class OrderListObj(
    @SerializedName("kind")
    val kind: Int? = null,
    @SerializedName("ProcessUnRead")
    val processUnRead: Int? = null,
    @SerializedName("FinishUnRead")
    val finishUnRead: Int? = null,
    @SerializedName("Data")
    val data: List<OrderInfo>
)
