/*
 * Passes coupon calls straight to CouponDataSource and returns its Retrofit Response untouched,
 * leaving status and body checks to callers.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.CouponDataSource
import com.business.globalexpress.data.model.api.request.AddCouponRequest
import com.business.globalexpress.data.model.api.response.AddCouponResponse
import com.business.globalexpress.data.model.api.response.CouponDetailResponse
import com.business.globalexpress.data.model.api.response.GetCouponResponse
import retrofit2.Response

class CouponRepository(private val dataSource: CouponDataSource) {

    suspend fun addCoupon(body: AddCouponRequest): Response<AddCouponResponse> {
        return dataSource.addCoupon(body)
    }

    suspend fun getCoupon(): Response<GetCouponResponse> {
        return dataSource.getCoupon()
    }

    /**
     * topTId is forwarded unchanged to the data source's getCouponDetail; no validation is done
     * here.
     */
    suspend fun getCouponDetail(topTId: String): Response<CouponDetailResponse> {
        return dataSource.getCouponDetail(topTId)
    }
}
