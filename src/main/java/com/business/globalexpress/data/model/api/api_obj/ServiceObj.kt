/*
 * Maps an address with get and send flags; unlike sibling models, no field has a default.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class ServiceObj(
    @SerializedName("Address")
    val address: String,
    @SerializedName("get")
    val get: Boolean,
    @SerializedName("send")
    val send: Boolean
)
