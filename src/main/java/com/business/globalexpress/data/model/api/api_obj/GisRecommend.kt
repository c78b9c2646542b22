/*
 * Pairs a geocoded address with an icon URL and an optional ServiceObj, all read by Gson from
 * capitalised keys.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class GisRecommend(
    @SerializedName("Geocoder")
    val geocoder: GISGeocodeObj,
    @SerializedName("IconUrl")
    val iconUrl: String,
    @SerializedName("IsService")
    val isService: ServiceObj?
)
