/*
 * Gson model that reads the JSON "response" object into a QuotationObj, on top of the BaseResponse
 * fields.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class QuotationResponse(
        @SerializedName("response") val response: QuotationObj?
) : BaseResponse()
