/*
 * Declares Retrofit POST calls under AppApi/CallTaxiData for ride and payment history. The list
 * call returns history entries. The statement calls fetch details, and the delete calls return
 * only a BaseResult status.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.HistoryListRequest
import dbx.weltavan.v9.base.model.api_request.PayHistoryDeleteRequest
import dbx.weltavan.v9.base.model.api_request.PayHistoryStatementRequest
import dbx.weltavan.v9.base.model.api_request.RideHistoryDeleteRequest
import dbx.weltavan.v9.base.model.api_request.RideHistoryStatementRequest
import dbx.weltavan.v9.base.model.api_result.HistoryListResult
import dbx.weltavan.v9.base.model.api_result.PayHistoryStatementResult
import dbx.weltavan.v9.base.model.api_result.RideHistoryStatementResult
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface CallTaxiDataApi {

    /**
     * The ride statement and delete calls take their own request types rather than the payment
     * ones.
     */
    @POST("AppApi/CallTaxiData/RideHistoryStatement")
    fun postRideHistoryStatement(@Body rideHistoryStatementRequest: RideHistoryStatementRequest): Observable<RideHistoryStatementResult>

    @POST("AppApi/CallTaxiData/RideHistoryDelete")
    fun postRideHistoryDelete(@Body rideHistoryDeleteRequest: RideHistoryDeleteRequest): Observable<BaseResult>

    /**
     * Payment history mirrors the ride pair, with separate request and result types.
     */
    @POST("AppApi/CallTaxiData/PayHistoryStatement")
    fun postPayHistoryStatement(@Body body: PayHistoryStatementRequest): Observable<PayHistoryStatementResult>

    @POST("AppApi/CallTaxiData/PayHistoryDelete")
    fun postPayHistoryDelete(@Body body: PayHistoryDeleteRequest): Observable<BaseResult>

    /**
     * This call serves the history list itself, separate from the per-entry statement and delete
     * calls.
     */
    @POST("AppApi/CallTaxiData/HistoryList")
    fun postHistoryList(@Body body: HistoryListRequest): Observable<HistoryListResult>
}
