/*
 * Forwards payment calls to PaymentDataSource and returns each Retrofit Response unchanged.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.PaymentDataSource
import com.business.globalexpress.data.model.api.request.PaySettingRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import com.business.globalexpress.data.model.api.response.GetPayListResponse
import retrofit2.Response

class PaymentRepository(private val dataSource: PaymentDataSource) {

    /**
     * paySetting returns the shared BaseResponse type rather than a payment-specific one; the body
     * is sent through as given.
     */
    suspend fun paySetting(body: PaySettingRequest): Response<BaseResponse> {
        return dataSource.paySetting(body)
    }

    suspend fun getPayList(): Response<GetPayListResponse> {
        return dataSource.getPayList()
    }
}
