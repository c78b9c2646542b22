/*
 * Wraps a RiderMatch under "response"; the field is a var, so it can be replaced after parsing.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CancelResponse(
    @SerializedName("response")
    var response: RiderMatch? = null
) : BaseResponse()
