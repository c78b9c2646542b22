/*
 * Carries a ClauseObj from the JSON key "response", which is null when that key is absent or null.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.ClauseObj
import com.google.gson.annotations.SerializedName

data class ClauseResponse(
    @SerializedName("response")
    val response: ClauseObj?
) : BaseResponse()
