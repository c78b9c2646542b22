/*
 * Declares the suspending invoice calls. donateList takes no input, and invoice submits an
 * InvoiceRequest; both return Retrofit Responses without unwrapping them.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.request.InvoiceRequest
import com.business.globalexpress.data.model.api.response.DonateListResponse
import com.business.globalexpress.data.model.api.response.InvoiceResponse
import retrofit2.Response

interface InvoiceDataSource {
    suspend fun donateList(): Response<DonateListResponse>
    suspend fun invoice(body: InvoiceRequest): Response<InvoiceResponse>
}
