/*
 * Retrofit contract for posting an InvoiceRequest and for fetching the donate list by GET, with
 * both paths declared as constants in RemoteInvoiceDataSource.kt and used through
 * RemoteInvoiceDataSource.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.request.InvoiceRequest
import com.business.globalexpress.data.model.api.response.DonateListResponse
import com.business.globalexpress.data.model.api.response.InvoiceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface InvoiceApiService {

    @POST(INVOICE)
    suspend fun invoice(@Body body: InvoiceRequest): Response<InvoiceResponse>

    @GET(DONATE_LIST)
    suspend fun donateList(): Response<DonateListResponse>

}
