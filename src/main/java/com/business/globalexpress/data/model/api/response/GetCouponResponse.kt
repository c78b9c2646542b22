/*
 * Coupon reply built on BaseResponse; its payload under the key response stays null when missing.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class GetCouponResponse(
    @SerializedName("response")
    var response: GetCouponResponseObj? = null
) : BaseResponse()
