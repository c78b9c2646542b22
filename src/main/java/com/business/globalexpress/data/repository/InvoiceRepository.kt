/*
 * Forwards invoice calls to InvoiceDataSource and returns its Retrofit Response unchanged.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.InvoiceDataSource
import com.business.globalexpress.data.model.api.request.InvoiceRequest
import com.business.globalexpress.data.model.api.response.DonateListResponse
import com.business.globalexpress.data.model.api.response.InvoiceResponse
import retrofit2.Response

class InvoiceRepository(private val dataSource: InvoiceDataSource) {

    /**
     * Named saveInvoice here but calls the data source's invoice method, passing the request body
     * on without changes.
     */
    suspend fun saveInvoice(body: InvoiceRequest): Response<InvoiceResponse> {
        return dataSource.invoice(body)
    }

    suspend fun getDonateList(): Response<DonateListResponse> {
        return dataSource.donateList()
    }
}
