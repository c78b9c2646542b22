/*
 * Gson model that holds the JSON "data" array as RatingListObj items, or null when the key is
 * absent.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class RatingListArray(
        @SerializedName("data") val data: List<RatingListObj>? = null
)
