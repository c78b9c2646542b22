/*
 * Declares one Retrofit POST call that sends a customer suggestion to AppApi/CustInfo/Suggest.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.CustInfoSuggestRequest
import dbx.weltavan.v9.base.model.api_result.CustInfoSuggestResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface CustInfoSuggestApi {

    /**
     * The request is serialized as the JSON body by the Retrofit converter.
     */
    @POST("AppApi/CustInfo/Suggest")
    fun postCustInfoSuggest(@Body body: CustInfoSuggestRequest): Observable<CustInfoSuggestResult>
}
