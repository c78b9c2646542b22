/*
 * Implements TokenDataSource by delegating to TokenApiService. getCustomerToken posts the request
 * body to CUSTOMER_TOKEN, and getMemberInfo issues a parameterless GET to MEMBER_INFO. Both return
 * the raw Retrofit Response, so callers decide how to treat failures, and no token or member data
 * is cached here.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.TokenDataSource
import com.business.globalexpress.data.model.api.request.CustomerTokenRequest
import com.business.globalexpress.data.model.api.response.CustomerTokenResponse
import com.business.globalexpress.data.model.api.response.MemberInfoResponse
import retrofit2.Response

class RemoteTokenDataSource(
    private val apiService: TokenApiService,
) : TokenDataSource {
    override suspend fun getCustomerToken(
        body: CustomerTokenRequest
    ): Response<CustomerTokenResponse> =
        apiService.getCustomerToken(body)

    override suspend fun getMemberInfo(): Response<MemberInfoResponse> =
        apiService.getMemberInfo()
}
