/*
 * Declares the Retrofit contract for three address lookups. Each one POSTs its request object as
 * the body to a path constant kept in RemoteAddressDataSource.kt, and RemoteAddressDataSource
 * forwards to these methods one to one.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.request.AddressCheckRequest
import com.business.globalexpress.data.model.api.request.AddressRecommendRequest
import com.business.globalexpress.data.model.api.request.AddressReverseRequest
import com.business.globalexpress.data.model.api.response.AddressCheckResponse
import com.business.globalexpress.data.model.api.response.AddressRecommendResponse
import com.business.globalexpress.data.model.api.response.AddressReverseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every method returns a Response wrapper, so a non-2xx status comes back as a value the caller
 * inspects rather than as an exception, while transport failures still throw from the suspend
 * call.
 */
interface AddressApiService {

    @POST(ADDRESS_RECOMMEND)
    suspend fun addressRecommend(@Body body: AddressRecommendRequest): Response<AddressRecommendResponse>

    @POST(ADDRESS_CHECK)
    suspend fun addressCheck(@Body body: AddressCheckRequest): Response<AddressCheckResponse>

    @POST(ADDRESS_REVERSE)
    suspend fun addressReverse(@Body body: AddressReverseRequest): Response<AddressReverseResponse>

}
