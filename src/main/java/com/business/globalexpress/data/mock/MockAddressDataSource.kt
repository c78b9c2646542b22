/*
 * Answers each AddressDataSource call at once with a successful Retrofit response and never
 * reaches a server. Every method ignores its request body and wraps a response object built with a
 * single null argument, so callers get a 200 result with that object as the body. The class holds
 * no state, so the three calls may come in any order and none affects another.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.AddressDataSource
import com.business.globalexpress.data.model.api.request.AddressCheckRequest
import com.business.globalexpress.data.model.api.request.AddressRecommendRequest
import com.business.globalexpress.data.model.api.request.AddressReverseRequest
import com.business.globalexpress.data.model.api.response.AddressCheckResponse
import com.business.globalexpress.data.model.api.response.AddressRecommendResponse
import com.business.globalexpress.data.model.api.response.AddressReverseResponse
import retrofit2.Response

class MockAddressDataSource : AddressDataSource {

    override suspend fun addressRecommend(body: AddressRecommendRequest): Response<AddressRecommendResponse> {
        return Response.success(AddressRecommendResponse(null))
    }

    override suspend fun addressCheck(body: AddressCheckRequest): Response<AddressCheckResponse> {
        return Response.success(AddressCheckResponse(null))
    }

    override suspend fun addressReverse(body: AddressReverseRequest): Response<AddressReverseResponse> {
        return Response.success(AddressReverseResponse(null))
    }
}
