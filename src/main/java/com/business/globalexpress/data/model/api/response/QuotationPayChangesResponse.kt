/*
 * Wraps a QuotationObj under the response key, and the field has no default value.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class QuotationPayChangesResponse(
    @SerializedName("response") val response: QuotationObj?
) : BaseResponse()
