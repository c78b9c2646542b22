/*
 * Extends BaseResponse with a nullable order detail payload read from key response.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class OrderDetailResponse(
    @SerializedName("response")
    val response: OrderDetailObj?
) : BaseResponse()
