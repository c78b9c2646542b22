/*
 * Serves token and member lookups with successful Retrofit responses, each wrapping its response
 * type built from a null argument.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.TokenDataSource
import com.business.globalexpress.data.model.api.request.CustomerTokenRequest
import com.business.globalexpress.data.model.api.response.CustomerTokenResponse
import com.business.globalexpress.data.model.api.response.MemberInfoResponse
import retrofit2.Response

class MockTokenDataSource : TokenDataSource {

    /**
     * The request body is never read, so every CustomerTokenRequest gets the same response.
     */
    override suspend fun getCustomerToken(body: CustomerTokenRequest): Response<CustomerTokenResponse> {
        return Response.success(CustomerTokenResponse(null))
    }

    override suspend fun getMemberInfo(): Response<MemberInfoResponse> {
        return Response.success(MemberInfoResponse(null))
    }
}
