/*
 * Declares calls that post a request body to delete or list ride and payment history and to fetch
 * their statements. Most calls come in two overloads: one hands the typed result to a
 * RetrofitNoKeyResultObserver, the other to success and error lambdas, where an error arrives as a
 * String.
 */
package dbx.weltavan.v9.base.network.helper.calltaxidata

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.HistoryListRequest
import dbx.weltavan.v9.base.model.api_request.PayHistoryDeleteRequest
import dbx.weltavan.v9.base.model.api_request.PayHistoryStatementRequest
import dbx.weltavan.v9.base.model.api_request.RideHistoryDeleteRequest
import dbx.weltavan.v9.base.model.api_request.RideHistoryStatementRequest
import dbx.weltavan.v9.base.model.api_result.HistoryListResult
import dbx.weltavan.v9.base.model.api_result.PayHistoryStatementResult
import dbx.weltavan.v9.base.model.api_result.RideHistoryStatementResult
import dbx.weltavan.v9.base.model.base.BaseResult

interface CallTaxiDataApiContract {

    /**
     * Ride history delete returns only a BaseResult, so the lambda overload's onSuccess takes no
     * argument.
     */
    fun postRideHistoryDelete(body: RideHistoryDeleteRequest, result: RetrofitNoKeyResultObserver<BaseResult>)
    fun postRideHistoryDelete(rideHistoryDeleteRequest: RideHistoryDeleteRequest, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun postHistoryList(body: HistoryListRequest, result: RetrofitNoKeyResultObserver<HistoryListResult>)
    fun postHistoryList(body: HistoryListRequest, onSuccess: (HistoryListResult) -> Unit, onError: (String) -> Unit)

    fun postRideHistoryStatement(body: RideHistoryStatementRequest, result: RetrofitNoKeyResultObserver<RideHistoryStatementResult>)
    fun postRideHistoryStatement(body: RideHistoryStatementRequest, onSuccess: (RideHistoryStatementResult) -> Unit, onError: (String) -> Unit)

    fun postPayHistoryStatement(body: PayHistoryStatementRequest, result: RetrofitNoKeyResultObserver<PayHistoryStatementResult>)
    fun postPayHistoryStatement(body: PayHistoryStatementRequest, onSuccess: (PayHistoryStatementResult) -> Unit, onError: (String) -> Unit)

    /**
     * Pay history delete has only the lambda form, with no observer overload.
     */
    fun postPayHistoryDelete(body: PayHistoryDeleteRequest, onSuccess: () -> Unit, onError: (String) -> Unit)

    /**
     * Takes no arguments and returns nothing; what it releases depends on the implementation.
     */
    fun dispose()
}
