/*
 * Implements PaymentDataSource by handing both calls straight to PaymentApiService and returning
 * its Response as is. It also declares the payment path constants that those annotations use.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.PaymentDataSource
import com.business.globalexpress.data.model.api.request.PaySettingRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import com.business.globalexpress.data.model.api.response.GetPayListResponse
import retrofit2.Response

class RemotePaymentDataSource(
    private val apiService: PaymentApiService
) : PaymentDataSource {
    override suspend fun paySetting(request: PaySettingRequest): Response<BaseResponse> {
        return apiService.paySetting(request)
    }

    override suspend fun getPayList(): Response<GetPayListResponse> {
        return apiService.getPayList()
    }

}

/**
 * The pay setting path sits under a Pay/ sub-path while the list uses the flat PayList path. Both
 * stay relative to the base URL.
 */
const val PAY_SETTING = "api/cApp/Pay/setting"

const val PAY_LIST = "api/cApp/PayList"
