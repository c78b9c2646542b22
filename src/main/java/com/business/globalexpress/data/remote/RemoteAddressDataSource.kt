/*
 * Implements AddressDataSource by forwarding each call unchanged to the Retrofit
 * AddressApiService, and defines the path constants that the service's annotations use. The
 * Response is returned as is, so status checks and body parsing fall to the caller, and no retry,
 * caching or error mapping happens here.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.AddressDataSource
import com.business.globalexpress.data.model.api.request.AddressCheckRequest
import com.business.globalexpress.data.model.api.request.AddressRecommendRequest
import com.business.globalexpress.data.model.api.request.AddressReverseRequest
import com.business.globalexpress.data.model.api.response.AddressCheckResponse
import com.business.globalexpress.data.model.api.response.AddressRecommendResponse
import com.business.globalexpress.data.model.api.response.AddressReverseResponse
import retrofit2.Response

class RemoteAddressDataSource(
    private val apiService: AddressApiService
) : AddressDataSource {
    override suspend fun addressRecommend(body: AddressRecommendRequest): Response<AddressRecommendResponse> {
        return apiService.addressRecommend(body)
    }

    override suspend fun addressCheck(body: AddressCheckRequest): Response<AddressCheckResponse> {
        return apiService.addressCheck(body)
    }

    override suspend fun addressReverse(body: AddressReverseRequest): Response<AddressReverseResponse> {
        return apiService.addressReverse(body)
    }

}

/**
 * Annotation arguments must be compile-time constants, which is why these are const val. Changing
 * a value changes the request path for every caller of that method.
 */
const val ADDRESS_RECOMMEND = "api/cApp/AddressRecommend"
const val ADDRESS_CHECK = "api/cApp/AddressCheck"
const val ADDRESS_REVERSE = "api/cApp/AddressReverse"
