/*
 * Retrofit interface behind RemoteTokenDataSource: the customer token is requested with a POST
 * body, and member info with a parameterless GET. Because it returns Response, non-2xx replies
 * arrive as values instead of exceptions.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.request.CustomerTokenRequest
import com.business.globalexpress.data.model.api.response.CustomerTokenResponse
import com.business.globalexpress.data.model.api.response.MemberInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TokenApiService {

    @POST(CUSTOMER_TOKEN)
    suspend fun getCustomerToken(@Body body: CustomerTokenRequest): Response<CustomerTokenResponse>

    @GET(MEMBER_INFO)
    suspend fun getMemberInfo(): Response<MemberInfoResponse>
}
