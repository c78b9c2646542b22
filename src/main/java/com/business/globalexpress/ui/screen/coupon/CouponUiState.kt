/*
 * Holds the coupon screen's state as one data class value whose fields all start empty.
 */
package com.business.globalexpress.ui.screen.coupon

import com.business.globalexpress.data.model.api.api_obj.AddCouponObj
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.response.CouponDetail

/**
 * With only defaults, no coupon is listed, selected, added or shown, and nothing is loading.
 */
data class CouponUiState(
    val errMsg: String? = null,
    val selectCoupon: CouponObj? = null,
    val couponList: List<CouponObj>? = null,
    val addCouponId: AddCouponObj? = null,
    val qrCodeCoupon: String? = null,
    val isLoading: Boolean = false,
    val userMessage: String? = null,
    val couponDetail: CouponDetail? = null,
)
