/*
 * Retrofit contract for the quotation flow: fetching clauses for a transID, submitting a
 * quotation, posting pay changes to an existing quotation and confirming it. Its paths are written
 * inline in the annotations instead of as shared constants, so each one must be edited here.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.request.QuotationPayChangesRequest
import com.business.globalexpress.data.model.api.request.QuotationRequest
import com.business.globalexpress.data.model.api.response.ClauseResponse
import com.business.globalexpress.data.model.api.response.ConfirmResponse
import com.business.globalexpress.data.model.api.response.QuotationPayChangesResponse
import com.business.globalexpress.data.model.api.response.QuotationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface QuotationApiService {

    /**
     * transID travels as a query value, so 5 requests api/cApp/Clause?transID=5.
     */
    @GET("api/cApp/Clause")
    suspend fun clause(
        @Query("transID") transID: Int
    ): Response<ClauseResponse>

    @POST("api/cApp/quotation")
    suspend fun quotation(
        @Body body: QuotationRequest
    ): Response<QuotationResponse>

    @POST("api/cApp/quotationPayChanges/{id}")
    suspend fun quotationPayChanges(
        @Path("id") id: Int,
        @Body body: QuotationPayChangesRequest
    ): Response<QuotationPayChangesResponse>

    /**
     * Uses PUT, not POST: id 7 targets api/cApp/quotation/7/confirm, with the ConfirmRequest sent
     * as the body.
     */
    @PUT("api/cApp/quotation/{id}/confirm")
    suspend fun confirm(
        @Path("id") id: Int,
        @Body body: ConfirmRequest
    ): Response<ConfirmResponse>

}
