/*
 * Declares the suspending token calls. getCustomerToken sends a CustomerTokenRequest and gets back
 * a token response, and getMemberInfo fetches member info with no arguments.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.request.CustomerTokenRequest
import com.business.globalexpress.data.model.api.response.CustomerTokenResponse
import com.business.globalexpress.data.model.api.response.MemberInfoResponse
import retrofit2.Response

interface TokenDataSource {
    suspend fun getCustomerToken(body: CustomerTokenRequest): Response<CustomerTokenResponse>
    suspend fun getMemberInfo(): Response<MemberInfoResponse>
}
