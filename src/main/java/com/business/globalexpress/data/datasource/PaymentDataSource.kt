/*
 * Declares the suspending payment calls. getPayList fetches the list, and paySetting submits a
 * PaySettingRequest and gets back only a BaseResponse.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.request.PaySettingRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import com.business.globalexpress.data.model.api.response.GetPayListResponse
import retrofit2.Response

interface PaymentDataSource {
    suspend fun getPayList(): Response<GetPayListResponse>
    suspend fun paySetting(request: PaySettingRequest): Response<BaseResponse>

}
