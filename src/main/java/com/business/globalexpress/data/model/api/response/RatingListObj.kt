/*
 * Gson model for one rating-list entry: a request ID, two address strings and a nested RiderInfo
 * object read as a RiderObj.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an entry that lacks any key still deserializes.
 */
data class RatingListObj(
        @SerializedName("RequestID") val requestId: String? = null,
        @SerializedName("getAddress") val getAddress: String? = null,
        @SerializedName("sendAddress") val sendAddress: String? = null,
        @SerializedName("RiderInfo") val riderInfo: RiderObj? = null
)
