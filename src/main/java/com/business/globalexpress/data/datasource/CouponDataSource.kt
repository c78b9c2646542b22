/*
 * Declares the suspending coupon calls, each returning a Retrofit Response that the caller must
 * still check.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.request.AddCouponRequest
import com.business.globalexpress.data.model.api.response.AddCouponResponse
import com.business.globalexpress.data.model.api.response.CouponDetailResponse
import com.business.globalexpress.data.model.api.response.GetCouponResponse
import retrofit2.Response

interface CouponDataSource {
    suspend fun addCoupon(request: AddCouponRequest): Response<AddCouponResponse>
    suspend fun getCoupon(): Response<GetCouponResponse>
    /**
     * The coupon is identified by a bare String here, while addCoupon takes a full request model.
     */
    suspend fun getCouponDetail(request: String): Response<CouponDetailResponse>
}
