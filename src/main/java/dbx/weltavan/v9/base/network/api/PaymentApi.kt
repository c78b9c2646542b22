/*
 * Re-pays a pending payment by posting RePayRequest to Payment/RePay, outside the AppApi prefix.
 * The method is named query even though the call is a POST.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.base.model.api_result.RePayResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {

    /**
     * 待付款重新付款
     */
    @POST("Payment/RePay")
    fun queryRePay(@Body body: RePayRequest): Observable<RePayResult>


}
