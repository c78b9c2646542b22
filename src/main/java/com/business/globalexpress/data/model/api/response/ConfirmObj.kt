/*
 * Maps the JSON keys id and request_id to two non-null Ints; if a key is missing, Gson skips the
 * constructor and the field stays 0.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ConfirmObj(
    @SerializedName("id")
    val id: Int,
    @SerializedName("request_id")
    val requestId: Int
)
