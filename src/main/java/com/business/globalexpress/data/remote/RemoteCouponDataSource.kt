/*
 * Implements CouponDataSource by passing calls straight to CouponApiService and returning its
 * Response untouched. It also holds the coupon path constants that the service annotations
 * reference.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.CouponDataSource
import com.business.globalexpress.data.model.api.request.AddCouponRequest
import com.business.globalexpress.data.model.api.response.AddCouponResponse
import com.business.globalexpress.data.model.api.response.CouponDetailResponse
import com.business.globalexpress.data.model.api.response.GetCouponResponse
import retrofit2.Response

class RemoteCouponDataSource(
    private val apiService: CouponApiService
) : CouponDataSource {

    override suspend fun addCoupon(request: AddCouponRequest): Response<AddCouponResponse> {
        return apiService.addCoupon(request)
    }

    override suspend fun getCoupon(): Response<GetCouponResponse> {
        return apiService.getCoupon()
    }

    /**
     * The string is sent as the topId query value and is passed on without any checks.
     */
    override suspend fun getCouponDetail(request: String): Response<CouponDetailResponse> {
        return apiService.getCouponDetail(request)
    }


}

const val COUPON = "api/cApp/coupon"

const val ADD_COUPON = "api/cApp/RedeemCoupon"

const val COUPON_DETAIL = "api/cApp/couponDetail"
