/*
 * Carries a CouponDetail under "response", which is null when that key is missing.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CouponDetailResponse(
    @SerializedName("response")
    val response: CouponDetail?
) : BaseResponse()
