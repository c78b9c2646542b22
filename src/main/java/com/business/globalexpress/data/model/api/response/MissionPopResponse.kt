/*
 * Extends BaseResponse with a nullable mission pop payload read from key response.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class MissionPopResponse(
    @SerializedName("response")
    val response: MissionPopObj?
) : BaseResponse()
