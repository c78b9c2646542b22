/*
 * Forwards quotation calls to QuotationDataSource and returns each Retrofit Response unchanged.
 * quotation takes only a request body. quotationPayChanges, confirm and clause each take an Int
 * ID, named id or transID, which is forwarded with the call.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.QuotationDataSource
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.request.QuotationPayChangesRequest
import com.business.globalexpress.data.model.api.request.QuotationRequest
import com.business.globalexpress.data.model.api.response.ClauseResponse
import com.business.globalexpress.data.model.api.response.ConfirmResponse
import com.business.globalexpress.data.model.api.response.QuotationPayChangesResponse
import com.business.globalexpress.data.model.api.response.QuotationResponse
import retrofit2.Response

class QuotationRepository(private val dataSource: QuotationDataSource) {

    suspend fun quotation(body: QuotationRequest): Response<QuotationResponse> {
        return dataSource.quotation(body)
    }

    /**
     * The id comes first and the body second, matching the data source's parameter order; nothing
     * here checks that id refers to an existing quotation.
     */
    suspend fun quotationPayChanges(id: Int, body: QuotationPayChangesRequest): Response<QuotationPayChangesResponse> {
        return dataSource.quotationPayChanges(id, body)
    }

    suspend fun confirm(id: Int, body: ConfirmRequest): Response<ConfirmResponse> {
        return dataSource.confirm(id, body)
    }

    suspend fun clause(transID: Int): Response<ClauseResponse> {
        return dataSource.clause(transID)
    }
}
