/*
 * Declares the dispatch query and related lookups: service cards, reservations, arrears, default
 * service type, driver route, edits and meter price. Each reports through success and error
 * callbacks, and dispose() comes with them. dispatchQuery has four overloads: with a request body,
 * with no arguments but callbacks, with a pending location and an observer, and with a pending
 * location and callbacks. Only the dispatchQuery callback forms report errors as a Throwable;
 * every other lookup gives a String message.
 */
package dbx.weltavan.v9.base.network.helper.dispatch

import android.location.Location
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ArrearsListRequest
import dbx.weltavan.v9.base.model.api_request.DispatchQueryRequest
import dbx.weltavan.v9.base.model.api_request.EditRequest
import dbx.weltavan.v9.base.model.api_request.GetDefaultServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.MeterPriceRequest
import dbx.weltavan.v9.base.model.api_request.ReservationListRequest
import dbx.weltavan.v9.base.model.api_request.ReservationsExistsRequest
import dbx.weltavan.v9.base.model.api_request.ServiceCardsRequest
import dbx.weltavan.v9.base.model.api_result.ArrearsListResult
import dbx.weltavan.v9.base.model.api_result.EditResult
import dbx.weltavan.v9.base.model.api_result.GetDefaultServiceTypeResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.MeterPriceResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.model.api_result.ReservationListResult
import dbx.weltavan.v9.base.model.api_result.ReservationsExistsResult
import dbx.weltavan.v9.base.model.api_result.ServiceCardsResult

interface DispatchQueryApiContract {
    /**
     * The caller supplies the full request body, and errors arrive as the Throwable itself.
     */
    fun dispatchQuery(
        body: DispatchQueryRequest,
        onSuccess: (QueryResult) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * Takes no request, so the implementation has to build the query itself.
     */
    fun dispatchQuery(
        onSuccess: (QueryResult) -> Unit,
        onError: (Throwable) -> Unit
    )

    fun postServiceCards(
        request: ServiceCardsRequest,
        onSuccess: (ServiceCardsResult) -> Unit,
        onError: (String) -> Unit
    )

    fun postReservationsExists(
        request: ReservationsExistsRequest,
        onSuccess: (ReservationsExistsResult) -> Unit,
        onError: (String) -> Unit
    )

    fun postArrearsList(
        request: ArrearsListRequest,
        onSuccess: (ArrearsListResult) -> Unit,
        onError: (String) -> Unit
    )

    /**
     * Because the location defaults to null ahead of a required parameter, a caller that omits it
     * must pass result by name.
     */
    fun dispatchQuery(
        pendingLocationToReport: Location? = null,
        result: RetrofitNoKeyResultObserver<QueryResult>,
    )

    /**
     * Here the location has no default, so callers must pass it, even as null. This keeps the call
     * distinct from the no-location callback overload.
     */
    fun dispatchQuery(
        pendingLocationToReport: Location?,
        onSuccess: (QueryResult) -> Unit,
        onError: (Throwable) -> Unit
    )
    fun getDefaultServiceType(
        request: GetDefaultServiceTypeRequest,
        onSuccess: (GetDefaultServiceTypeResult) -> Unit,
        onError: (String) -> Unit
    )

    fun postDriverRouteApi(
        request: JobTraceRequest,
        onSuccess: (JobTraceResult) -> Unit,
        onError: (String) -> Unit
    )

    /**
     * Like the other lookups below, this one turns failures into a String message for onError.
     */
    fun postReservationListApi(
        request: ReservationListRequest,
        onSuccess: (ReservationListResult) -> Unit,
        onError: (String) -> Unit
    )

    fun postEdit(
        request: EditRequest,
        onSuccess: (EditResult) -> Unit,
        onError: (String) -> Unit
    )

    fun postMeterPriceApi(
        request: MeterPriceRequest,
        onSuccess: (MeterPriceResult) -> Unit,
        onError: (String) -> Unit
    )

    fun dispose()

}
