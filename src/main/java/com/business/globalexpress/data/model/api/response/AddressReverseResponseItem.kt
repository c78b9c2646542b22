/*
 * One reverse-lookup entry, wrapping a GISGeocodeObj read from the Geocoder JSON key.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.google.gson.annotations.SerializedName

data class AddressReverseResponseItem(
    @SerializedName("Geocoder")
    val geocoder: GISGeocodeObj
)
