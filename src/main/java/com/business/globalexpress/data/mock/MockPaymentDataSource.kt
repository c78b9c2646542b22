/*
 * Answers PaymentDataSource calls with successful Retrofit responses: paySetting returns a
 * BaseResponse of three nulls and true, and getPayList returns a GetPayListResponse built from
 * null.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.PaymentDataSource
import com.business.globalexpress.data.model.api.request.PaySettingRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import com.business.globalexpress.data.model.api.response.GetPayListResponse
import retrofit2.Response

class MockPaymentDataSource : PaymentDataSource {

    /**
     * The pay setting request is never read, so no setting is saved.
     */
    override suspend fun paySetting(request: PaySettingRequest): Response<BaseResponse> {
        return Response.success(BaseResponse(null, null, null, true))
    }

    override suspend fun getPayList(): Response<GetPayListResponse> {
        return Response.success(GetPayListResponse(null))
    }
}
