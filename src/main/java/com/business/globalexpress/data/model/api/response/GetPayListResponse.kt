/*
 * Pay list reply built on BaseResponse; a nullable PayList read from the key response.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class GetPayListResponse(
    @SerializedName("response") val response: PayList?
) : BaseResponse()
