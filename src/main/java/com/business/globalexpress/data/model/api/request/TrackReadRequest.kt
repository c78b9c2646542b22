/*
 * Pairs a request ID with a track ID for Gson; unlike the other requests here, it does not extend
 * BaseRequest.
 */
package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

data class TrackReadRequest(
    @SerializedName("RequestID")
    val requestId: Int,
    @SerializedName("TrackID")
    val trackId: Int,
) {
}
