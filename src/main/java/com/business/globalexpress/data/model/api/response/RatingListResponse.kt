/*
 * Holds a RatingListArray; with no SerializedName annotation, Gson matches the JSON key "response"
 * to the property name.
 */
package com.business.globalexpress.data.model.api.response

data class RatingListResponse(
        val response: RatingListArray? = null
) : BaseResponse()
