/*
 * Carries a CustomerTokenObj under "response", which is null when the server omits it.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CustomerTokenResponse(
    @SerializedName("response")
    val response: CustomerTokenObj?
) : BaseResponse()
