/*
 * Wraps a QuestionIndexObj under the JSON key response and inherits everything BaseResponse
 * declares.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class QuestionIndexResponse(
    @SerializedName("response") val response: QuestionIndexObj? = null
) : BaseResponse()
