/*
 * Carries a ConfirmObj under "response", which is null when the server sends none.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ConfirmResponse(
    @SerializedName("response")
    val response: ConfirmObj?
) : BaseResponse()
