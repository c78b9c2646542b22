/*
 * Returns fixed successful Retrofit responses for every CouponDataSource call, each wrapping a
 * coupon response built with a null argument. No request or coupon id is read and nothing is
 * stored, so results never vary between calls.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.CouponDataSource
import com.business.globalexpress.data.model.api.request.AddCouponRequest
import com.business.globalexpress.data.model.api.response.AddCouponResponse
import com.business.globalexpress.data.model.api.response.CouponDetailResponse
import com.business.globalexpress.data.model.api.response.GetCouponResponse
import retrofit2.Response

class MockCouponDataSource : CouponDataSource {

    override suspend fun addCoupon(request: AddCouponRequest): Response<AddCouponResponse> {
        return Response.success(AddCouponResponse(null))
    }

    override suspend fun getCoupon(): Response<GetCouponResponse> {
        return Response.success(GetCouponResponse(null))
    }

    /**
     * Any string, an empty one included, gives the same detail response.
     */
    override suspend fun getCouponDetail(request: String): Response<CouponDetailResponse> {
        return Response.success(CouponDetailResponse(null))
    }
}
