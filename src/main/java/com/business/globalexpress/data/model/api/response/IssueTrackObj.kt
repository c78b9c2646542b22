/*
 * Holds only the JSON "TrackID" value, read into the Int property trackId.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class IssueTrackObj(
    @SerializedName("TrackID") val trackId: Int
)
