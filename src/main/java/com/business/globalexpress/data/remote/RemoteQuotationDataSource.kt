/*
 * Implements QuotationDataSource by passing each call straight to QuotationApiService and
 * returning the Retrofit Response unchanged, so callers inspect status codes and error bodies
 * themselves. The class keeps no state beyond the injected service, and none of its calls depends
 * on another having run first.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.datasource.QuotationDataSource
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.request.QuotationPayChangesRequest
import com.business.globalexpress.data.model.api.request.QuotationRequest
import com.business.globalexpress.data.model.api.response.ClauseResponse
import com.business.globalexpress.data.model.api.response.ConfirmResponse
import com.business.globalexpress.data.model.api.response.QuotationPayChangesResponse
import com.business.globalexpress.data.model.api.response.QuotationResponse
import retrofit2.Response

class RemoteQuotationDataSource(
    private val apiService: QuotationApiService
) : QuotationDataSource {

    override suspend fun quotation(body: QuotationRequest): Response<QuotationResponse> =
        apiService.quotation(body)

    /**
     * The id and body are forwarded in the same order without validation, so an invalid id reaches
     * the server as given.
     */
    override suspend fun quotationPayChanges(
        id: Int,
        body: QuotationPayChangesRequest
    ): Response<QuotationPayChangesResponse> =
        apiService.quotationPayChanges(id, body)

    override suspend fun confirm(
        id: Int,
        body: ConfirmRequest
    ): Response<ConfirmResponse> =
        apiService.confirm(id, body)

    override suspend fun clause(transID: Int): Response<ClauseResponse> =
        apiService.clause(transID)

}
