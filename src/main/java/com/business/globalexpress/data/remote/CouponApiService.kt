/*
 * Retrofit contract for coupons: redeeming one by POST, and fetching the coupon list and a single
 * coupon's detail by GET, with paths taken from the constants in RemoteCouponDataSource.kt.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.request.AddCouponRequest
import com.business.globalexpress.data.model.api.response.AddCouponResponse
import com.business.globalexpress.data.model.api.response.CouponDetailResponse
import com.business.globalexpress.data.model.api.response.GetCouponResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CouponApiService {


    @POST(ADD_COUPON)
    suspend fun addCoupon(@Body body: AddCouponRequest): Response<AddCouponResponse>

    @GET(COUPON)
    suspend fun getCoupon(): Response<GetCouponResponse>

    /**
     * The argument goes out as the query parameter named topId, so "A12" requests
     * api/cApp/couponDetail?topId=A12.
     */
    @GET(COUPON_DETAIL)
    suspend fun getCouponDetail(@Query("topId") topTId: String): Response<CouponDetailResponse>

}
