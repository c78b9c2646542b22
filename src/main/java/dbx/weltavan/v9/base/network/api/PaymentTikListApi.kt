/*
 * Posts a TikListRequest to Payment/TikList and emits the TikListResult on subscription, with HTTP
 * or parsing failures arriving through onError.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.TikListResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentTikListApi {

    /**
     * TikList API
     */
    @POST("Payment/TikList")
    fun postTikList(@Body body: TikListRequest): Observable<TikListResult>
}
