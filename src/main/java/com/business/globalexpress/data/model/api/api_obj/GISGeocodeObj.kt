/*
 * Holds one geocoded address read from JSON by Gson, with each property mapped to its capitalised
 * key through SerializedName.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class GISGeocodeObj(
    @SerializedName("Accuracy")
    val accuracy: Int? = null,
    @SerializedName("AddrId")
    val addrId: String? = null,
    @SerializedName("Address")
    val address: String? = null,
    @SerializedName("City")
    val city: String? = null,
    @SerializedName("DisplayTitle")
    val displayTitle: String? = null,
    @SerializedName("Flag")
    val flag: Int? = null,
    @SerializedName("Lat")
    val lat: Double? = null,
    @SerializedName("Lng")
    val lng: Double? = null,
    @SerializedName("Memo")
    val memo: String? = null,
    @SerializedName("MemoForDriver")
    val memoForDriver: String? = null,
    @SerializedName("Provider")
    val provider: Int? = null,
    @SerializedName("ProviderKey")
    val providerKey: String? = null
)
