/*
 * Payload of a coupon add or remove reply, pairing the added coupon's identifier object with the
 * resulting coupon list.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.AddCouponObj
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.google.gson.annotations.SerializedName

data class AddCouponResponseObj(
        @SerializedName("AddCouponID")
        var addCouponId: AddCouponObj? = null,
        @SerializedName("Coupon")
        var coupon: List<CouponObj>? = null
)
