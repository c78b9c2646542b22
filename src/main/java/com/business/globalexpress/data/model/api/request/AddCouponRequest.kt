package com.business.globalexpress.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Add coupon request.
 *
 * @property couponCode Coupon code string.
 */
data class AddCouponRequest(@SerializedName("CouponCode") val couponCode: String?)
