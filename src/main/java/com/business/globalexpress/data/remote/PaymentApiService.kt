/*
 * Retrofit contract for payment: posting a pay setting, which is answered with the shared
 * BaseResponse, and fetching the pay list by GET, with both paths defined in
 * RemotePaymentDataSource.kt.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.request.PaySettingRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import com.business.globalexpress.data.model.api.response.GetPayListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PaymentApiService {

    @POST(PAY_SETTING)
    suspend fun paySetting(@Body request: PaySettingRequest): Response<BaseResponse>

    @GET(PAY_LIST)
    suspend fun getPayList(): Response<GetPayListResponse>

}
