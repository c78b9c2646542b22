/*
 * Gson-mapped request body carrying a request ID and an integer status, both required.
 */
package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

data class MissionReadRequest(

    @SerializedName("RequestID")
    val requestId: Int,

    @SerializedName("Status")
    val status: Int

)
