/*
 * Serves both InvoiceDataSource calls with successful Retrofit responses, each wrapping its
 * response type built with a null argument, without sending anything.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.InvoiceDataSource
import com.business.globalexpress.data.model.api.request.InvoiceRequest
import com.business.globalexpress.data.model.api.response.DonateListResponse
import com.business.globalexpress.data.model.api.response.InvoiceResponse
import retrofit2.Response

class MockInvoiceDataSource : InvoiceDataSource {

    /**
     * The invoice request is ignored, so no invoice data is passed on or kept.
     */
    override suspend fun invoice(body: InvoiceRequest): Response<InvoiceResponse> {
        return Response.success(InvoiceResponse(null))
    }

    override suspend fun donateList(): Response<DonateListResponse> {
        return Response.success(DonateListResponse(null))
    }
}
