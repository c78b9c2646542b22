/*
 * Declares the order-side operations. These are a service-type lookup, several ways to submit a
 * car order, a synchronous low-fee check, reverse geocoding, the last-order lookup and dispose().
 * The callback shapes differ per method, so each caller must match the signature it uses.
 */
package dbx.weltavan.v9.base.network.helper.dispatch

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_request.DispatchOrderRequest
import dbx.weltavan.v9.base.model.api_request.FetchServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.GISGeocodingReverseRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.FetchServiceTypeResult
import dbx.weltavan.v9.base.model.api_result.GISGeocodingReverseResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult

interface DispatchOrderApiContract {

    /**
     * Has only a success callback, so this signature gives callers no way to hear about failures.
     */
    fun fetchServiceTypeApi(
        request: FetchServiceTypeRequest,
        onSuccess: (FetchServiceTypeResult) -> Unit
    )

    /**
     * Errors arrive as a message plus an Int (null when the server gave no state), unlike the String-only error callbacks of other
     * methods here.
     */
    fun callCarOrder(
        orderRes: OrderCompObj,
        onSuccess: (DispatchOrderResult) -> Unit,
        onError: (String, Int?) -> Unit
    )

    /**
     * Adds a nullable confirm-button action and a booking flag to the order. Errors arrive in the
     * same message-plus-Int form as callCarOrder.
     */
    fun callCarOrderWithFront(
        confirmBtnAction: String?,
        orderRes: OrderCompObj,
        isBookingCar: Boolean,
        onSuccess: (DispatchOrderResult) -> Unit,
        onError: (String, Int?) -> Unit
    )

    /**
     * Takes the same inputs as callCarOrderWithFront, with the order named orderCompObj.
     */
    fun callCarOrderWithFrontAndCheckToken(
        confirmBtnAction: String?,
        orderCompObj: OrderCompObj,
        isBookingCar: Boolean,
        onSuccess: (DispatchOrderResult) -> Unit,
        onError: (String, Int?) -> Unit
    )

    /**
     * The lower-level form: it takes a ready request and an observer, leaving callback handling to
     * the caller.
     */
    fun dispatchComp(
        body: DispatchOrderRequest,
        result: RetrofitNoKeyResultObserver<DispatchOrderResult>
    )

    /**
     * Returns its answer directly instead of through a callback, and accepts a null order.
     */
    fun isLowFee(
        orderRes: OrderCompObj?
    ): Boolean

    /**
     * Passes the raw RetrofitResultException to onError rather than a message string.
     */
    fun postGisGeocodingReverseApi(
        request: GISGeocodingReverseRequest,
        onSuccess: (GISGeocodingReverseResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    )
    fun postLastOrderInfoApi(
        request: LastOrderInfoRequest,
        onSuccess: (LastOrderInfoResult) -> Unit,
        onError: (String) -> Unit
    )

    fun dispose()

}
