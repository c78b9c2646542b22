/*
 * Returns successful Retrofit responses for every QuotationDataSource call without contacting a
 * server. Each method builds its own response type from a single null argument and ignores ids and
 * bodies, so quotation, pay changes, confirm and clause give fixed results and can be called in
 * any order without earlier calls affecting later ones.
 */
package com.business.globalexpress.data.mock

import com.business.globalexpress.data.datasource.QuotationDataSource
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.request.QuotationPayChangesRequest
import com.business.globalexpress.data.model.api.request.QuotationRequest
import com.business.globalexpress.data.model.api.response.ClauseResponse
import com.business.globalexpress.data.model.api.response.ConfirmResponse
import com.business.globalexpress.data.model.api.response.QuotationPayChangesResponse
import com.business.globalexpress.data.model.api.response.QuotationResponse
import retrofit2.Response

class MockQuotationDataSource : QuotationDataSource {

    override suspend fun quotation(body: QuotationRequest): Response<QuotationResponse> {
        return Response.success(QuotationResponse(null))
    }

    /**
     * Any id, zero or negative included, and any change body give the same reply.
     */
    override suspend fun quotationPayChanges(
        id: Int,
        body: QuotationPayChangesRequest
    ): Response<QuotationPayChangesResponse> {
        return Response.success(QuotationPayChangesResponse(null))
    }

    override suspend fun confirm(id: Int, body: ConfirmRequest): Response<ConfirmResponse> {
        return Response.success(ConfirmResponse(null))
    }

    /**
     * transID is not read; every value yields the same clause response.
     */
    override suspend fun clause(transID: Int): Response<ClauseResponse> {
        return Response.success(ClauseResponse(null))
    }
}
