/*
 * Declares the suspending quotation calls. quotation takes only a request body, while confirm and
 * quotationPayChanges each pair an Int id with a body, and clause needs just an Int. All of them
 * return Retrofit Responses for the caller to check.
 */
package com.business.globalexpress.data.datasource

import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.request.QuotationPayChangesRequest
import com.business.globalexpress.data.model.api.request.QuotationRequest
import com.business.globalexpress.data.model.api.response.ClauseResponse
import com.business.globalexpress.data.model.api.response.ConfirmResponse
import com.business.globalexpress.data.model.api.response.QuotationPayChangesResponse
import com.business.globalexpress.data.model.api.response.QuotationResponse
import retrofit2.Response

interface QuotationDataSource {
    suspend fun clause(transID: Int): Response<ClauseResponse>
    suspend fun confirm(
        id: Int,
        body: ConfirmRequest
    ): Response<ConfirmResponse>

    suspend fun quotation(body: QuotationRequest): Response<QuotationResponse>
    /**
     * Takes the same id-plus-body shape as confirm, with its own request and response types.
     */
    suspend fun quotationPayChanges(
        id: Int,
        body: QuotationPayChangesRequest
    ): Response<QuotationPayChangesResponse>
}
