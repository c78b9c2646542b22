/*
 * Holds a rating score, a flag for skipping the rating, and optional feedback, mapped to JSON keys
 * by Gson.
 */
package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * feedBack may be left out and then stays null.
 */
data class RatingRequest(
    @SerializedName("Rating")
    val rating: Int,
    @SerializedName("DoNotRating")
    val doNotRating: Boolean,
    @SerializedName("FeedBack")
    val feedBack: String? = null,
): BaseRequest() {
}
