package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Address check request.
 *
 * @property getAddress The pickup address to check.
 * @property sendAddress The delivery address to check.
 */
data class AddressCheckRequest(

    @SerializedName("getAddress")
    var getAddress: String? = null,

    @SerializedName("sendAddress")
    var sendAddress: String? = null

) : BaseRequest()
