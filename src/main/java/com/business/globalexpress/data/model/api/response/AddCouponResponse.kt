/*
 * Gson envelopes for coupon add and remove replies, each inheriting the BaseResponse status
 * fields.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class AddCouponResponse(

        @SerializedName("response")
        var response: AddCouponResponseObj? = null

) : BaseResponse()

/**
 * Removal replies reuse the add payload type.
 */
data class RemoveCouponResponse(

        @SerializedName("response")
        var response: AddCouponResponseObj? = null

) : BaseResponse()
