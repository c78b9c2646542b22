/*
 * Holds lat and lng as nullable strings that default to null, so either may be missing.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class CoordinateInfo(
        @SerializedName("lat") val lat: String? = null,
        @SerializedName("lng") val lng: String? = null
)
