/*
 * Forwards address requests to AddressDataSource and returns the Retrofit Response unchanged, so
 * callers must check success and body themselves; it holds no state and adds no caching or
 * mapping.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.AddressDataSource
import com.business.globalexpress.data.model.api.request.AddressCheckRequest
import com.business.globalexpress.data.model.api.request.AddressRecommendRequest
import com.business.globalexpress.data.model.api.request.AddressReverseRequest
import com.business.globalexpress.data.model.api.response.AddressCheckResponse
import com.business.globalexpress.data.model.api.response.AddressRecommendResponse
import com.business.globalexpress.data.model.api.response.AddressReverseResponse
import retrofit2.Response

class AddressRepository(private val dataSource: AddressDataSource) {

    suspend fun addressRecommend(
        body: AddressRecommendRequest
    ): Response<AddressRecommendResponse> {
        return dataSource.addressRecommend(body)
    }

    /**
     * Each of the three methods passes its request body through and returns the data source's
     * result as is; errors thrown by the call reach the caller.
     */
    suspend fun addressCheck(
        body: AddressCheckRequest
    ): Response<AddressCheckResponse> {
        return dataSource.addressCheck(body)
    }

    suspend fun addressReverse(
        body: AddressReverseRequest
    ): Response<AddressReverseResponse> {
        return dataSource.addressReverse(body)
    }
}
