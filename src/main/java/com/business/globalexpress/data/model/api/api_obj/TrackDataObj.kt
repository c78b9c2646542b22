/*
 * Holds a tracking entry's ID, text and status; any key missing from the JSON stays null.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class TrackDataObj(
    @SerializedName("TrackID")
    val trackID: Int? = null,
    @SerializedName("TrackText")
    val trackText: String? = null,
    @SerializedName("TrackStatus")
    val trackStatus: String? = null
)
