/*
 * Declares the suspending address calls: check, recommend and reverse. Each takes its own request
 * model and returns the raw Retrofit Response, so callers must check the HTTP status and handle a
 * possibly null body themselves.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.request.AddressCheckRequest
import com.business.globalexpress.data.model.api.request.AddressRecommendRequest
import com.business.globalexpress.data.model.api.request.AddressReverseRequest
import com.business.globalexpress.data.model.api.response.AddressCheckResponse
import com.business.globalexpress.data.model.api.response.AddressRecommendResponse
import com.business.globalexpress.data.model.api.response.AddressReverseResponse
import retrofit2.Response

interface AddressDataSource {
    suspend fun addressCheck(body: AddressCheckRequest): Response<AddressCheckResponse>
    suspend fun addressRecommend(body: AddressRecommendRequest): Response<AddressRecommendResponse>
    suspend fun addressReverse(body: AddressReverseRequest): Response<AddressReverseResponse>
}
