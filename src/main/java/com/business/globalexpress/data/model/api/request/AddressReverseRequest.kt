package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Address reverse request.
 *
 * @property lat The latitude to reverse.
 * @property lng The longitude to reverse.
 * @property addrType The address type.
 */
data class AddressReverseRequest(
    @SerializedName("Lat") val lat: Double,
    @SerializedName("Lng") val lng: Double,
    @SerializedName("AddrType") val addrType: Int
)
