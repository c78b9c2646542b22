/*
 * Holds the coupon list read from the JSON key Coupon; callers must handle null, which is also the
 * default.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.google.gson.annotations.SerializedName

data class GetCouponResponseObj(
    @SerializedName("Coupon")
    var coupon: List<CouponObj>? = null
)
