/*
 * Implements InvoiceDataSource as a thin pass-through to InvoiceApiService, returning each
 * Retrofit Response unchanged. It also declares the invoice and donate-list paths that the service
 * annotations read.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.InvoiceDataSource
import com.business.globalexpress.data.model.api.request.InvoiceRequest
import com.business.globalexpress.data.model.api.response.DonateListResponse
import com.business.globalexpress.data.model.api.response.InvoiceResponse
import retrofit2.Response

class RemoteInvoiceDataSource(
    private val apiService: InvoiceApiService
) : InvoiceDataSource {

    override suspend fun invoice(body: InvoiceRequest): Response<InvoiceResponse> {
        return apiService.invoice(body)
    }

    override suspend fun donateList(): Response<DonateListResponse> {
        return apiService.donateList()
    }

}

/**
 * These are relative paths resolved against the Retrofit base URL. A leading slash would resolve
 * them from the host root instead.
 */
const val INVOICE = "api/cApp/invoice"

const val DONATE_LIST = "api/cApp/DonateList"
