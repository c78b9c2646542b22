/*
 * Wraps the DispatchQueryApi endpoints so each request is subscribed off the main thread and
 * delivers its outcome on the Android main thread. Each endpoint has a public overload that takes
 * success and error lambdas, wraps them in an anonymous RetrofitNoKeyResultObserver, and hands
 * that to a private overload. The private overload chains the API call, then a retryNoKeyWhenError
 * step that re-issues the request after resetRequestToken(DispatchType.QUERY), then the scheduler
 * switch. Dispatch query requests are built from CommonBean credentials, with an optional
 * location. Within this class, only the dispatchQuery paths put their subscriptions into
 * compositeDisposable, which dispose() tears down.
 */
package dbx.weltavan.v9.base.network.helper.dispatch

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver.RetrofitResultException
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
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.DispatchQueryApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.util.PackageUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The context is used to turn failures into UI message strings, and commonBean supplies the
 * credentials for dispatch query requests. Callers that need cancellation must call dispose() once
 * the owner is done with the helper.
 */
class DispatchQueryApiHelper(val context: Context, private val commonBean: CommonBean, private val api: DispatchQueryApi) :
    DispatchQueryApiContract {
    /**
     * It is a var because the location-based dispatchQuery path replaces it with the value that
     * addDisposable returns. dispose() disposes it in place and does not replace it.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Sends a request the caller has already built, exactly as given. There is no
     * retryNoKeyWhenError step and no token reset, and onError receives the raw Throwable rather
     * than a UI message.
     */
    @SuppressLint("CheckResult")
    override fun dispatchQuery(body: DispatchQueryRequest, onSuccess: ((QueryResult) -> Unit), onError: ((Throwable) -> Unit)) {
        // The request is subscribed on the io pool, and the results are observed on the main
        // thread, so both lambdas may touch views.
        val d = api.dispatchQuery(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onSuccess(it)
            }, {
                onError(it)
            })
        // Registering the subscription lets dispose() cancel an in-flight query, so that neither
        // lambda fires after the owner is gone. In RxJava, a subscription added to an already
        // disposed CompositeDisposable is disposed at once.
        compositeDisposable.add(d)
    }

    /**
     * Adapts the lambdas to the observer-based overload. Unlike the other endpoints, onError here
     * gets the RetrofitResultException itself (a Throwable), not a localized message string.
     */
    override fun dispatchQuery(
        pendingLocationToReport: Location?,
        onSuccess: ((QueryResult) -> Unit),
        onError: ((Throwable) -> Unit)
    ) {
        dispatchQuery(pendingLocationToReport, object : RetrofitNoKeyResultObserver<QueryResult>() {
            override fun onSuccess(data: QueryResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: QueryResult?) {
                // The base observer's failure handling runs before the error reaches the caller's
                // lambda.
                super.onFailure(e, data)
                onError.invoke(e)
            }

            // The subscription is captured in onSubscribe, at the start of the call, so dispose()
            // can cancel it before any result arrives.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }
        })
    }

    /**
     * Passing null means the request carries no lat/lng, and those fields keep their defaults in
     * DispatchQueryRequest.
     */
    override fun dispatchQuery(onSuccess: ((QueryResult) -> Unit), onError: ((Throwable) -> Unit)) {
        dispatchQuery(null, onSuccess, onError)
    }

    /**
     * The retry lambda builds a new request from commonBean and does not reuse the first one. It
     * then applies resetRequestToken(DispatchType.QUERY) to that new request. This overload adds
     * nothing to compositeDisposable itself; cancellation depends on the observer that is passed
     * in.
     */
    override fun dispatchQuery(pendingLocationToReport: Location?, result: RetrofitNoKeyResultObserver<QueryResult>) {
        api.dispatchQuery(dispatchQueryRequest(context, commonBean, pendingLocationToReport))
            .retryNoKeyWhenError {
                api.dispatchQuery(
                    dispatchQueryRequest(context, commonBean, pendingLocationToReport)
                        .resetRequestToken(DispatchType.QUERY)
                )
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }


    /**
     * Fills a fresh request from the commonBean argument, not from the field, although callers in
     * this class pass the field. It takes the account, the server access token and the query
     * signature. notConvTraState9 is always true, and appversion comes from
     * PackageUtil.getGitTagVersionName().
     */
    fun dispatchQueryRequest(
        context: Context,
        commonBean: CommonBean,
        pendingLocationToReport: Location?
    ): DispatchQueryRequest {

        val dispatchQueryRequest = DispatchQueryRequest()

        dispatchQueryRequest.run {
            userId = commonBean.account
            accessToken = commonBean.serverAccessToken.accessToken
            signature = commonBean.signature.query
            notConvTraState9 = true
            appversion = PackageUtil.getGitTagVersionName()
            // Coordinates are copied only when a location is given. For example, latitude 25.03
            // and longitude 121.56 become lat=25.03 and lng=121.56.
            if (pendingLocationToReport != null) {
                lat = pendingLocationToReport.latitude
                lng = pendingLocationToReport.longitude
            }
        }
        return dispatchQueryRequest
    }

    /**
     * On success the JobTraceResult is forwarded unchanged. On failure, NetworkErrorMsgUtil
     * converts the exception into a message string using context, so callers receive display text
     * rather than an exception.
     */
    override fun postDriverRouteApi(
        request: JobTraceRequest,
        onSuccess: ((JobTraceResult) -> Unit),
        onError: ((String) -> Unit)
    ) {
        postDriverRouteApi(request, object : RetrofitNoKeyResultObserver<JobTraceResult>() {
            override fun onSuccess(data: JobTraceResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: JobTraceResult?) {
                super.onFailure(e, data)
                val sendFailResult = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                onError.invoke(sendFailResult)
            }
        })
    }

    /**
     * 計程車行程資訊
     *
     * @param jobTraceRequest JobTraceRequest
     * @param result RetrofitNoKeyResultObserver<JobTraceResult>
     */
    @SuppressLint("CheckResult")
    private fun postDriverRouteApi(
        jobTraceRequest: JobTraceRequest,
        result: RetrofitNoKeyResultObserver<JobTraceResult>
    ) {

        // Sends the caller's JobTraceRequest. If the retry step fires, the same request object
        // goes through resetRequestToken(DispatchType.QUERY) and is sent again.
        api.queryDriverRoute(
            jobTraceRequest
        )
            .retryNoKeyWhenError {
                api.queryDriverRoute(
                    jobTraceRequest.resetRequestToken(DispatchType.QUERY)
                )
            }
            .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }


    /**
     * Unlike the other string-error endpoints, the failure text here is e.msg taken directly from
     * the exception, with no NetworkErrorMsgUtil lookup.
     */
    override fun postMeterPriceApi(
        request: MeterPriceRequest,
        onSuccess: ((MeterPriceResult) -> Unit),
        onError: ((String) -> Unit)
    ) {
        postMeterPriceApi(request, object : RetrofitNoKeyResultObserver<MeterPriceResult>() {
            override fun onSuccess(data: MeterPriceResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: MeterPriceResult?) {
                super.onFailure(e, data)
                val sendFailResult = e.msg
                onError.invoke(sendFailResult)
            }
        })
    }

    /**
     * 跳錶價格計算 API
     *
     * @param meterPriceRequest MeterPriceRequest
     * @param result RetrofitNoKeyResultObserver<MeterPriceResult>
     */
    @SuppressLint("CheckResult")
    private fun postMeterPriceApi(
        meterPriceRequest: MeterPriceRequest,
        result: RetrofitNoKeyResultObserver<MeterPriceResult>
    ) {
        // Follows the same retry-then-schedule chain as the driver route call, again on the single
        // worker.
        api.queryMeterPrice(
            meterPriceRequest
        )
            .retryNoKeyWhenError {
                api.queryMeterPrice(
                    meterPriceRequest.resetRequestToken(DispatchType.QUERY)
                )
            }
            .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     *
     * @param request ReservationListRequest
     */
    override fun postReservationListApi(
        request: ReservationListRequest,
        onSuccess: ((ReservationListResult) -> Unit),
        onError: ((String) -> Unit)
    ) {
        // The request is upcast to BaseRequest to match the private overload's parameter. Failures
        // are mapped to a UI message, as in the driver route overload.
        postReservationListApi(request as BaseRequest, object : RetrofitNoKeyResultObserver<ReservationListResult>() {
            override fun onSuccess(data: ReservationListResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: ReservationListResult?) {
                super.onFailure(e, data)
                val sendFailResult = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                onError.invoke(sendFailResult)
            }
        })
    }

    /**
     * 預約單查詢 API
     */
    @SuppressLint("CheckResult")
    private fun postReservationListApi(
        request: BaseRequest,
        result: RetrofitNoKeyResultObserver<ReservationListResult>
    ) {
        // The `return` here yields the Unit from subscribe, so this behaves like the other private
        // overloads. The request and its token-reset retry are both sent as BaseRequest.
        return api.queryReservationList(
            request
        )
            .retryNoKeyWhenError {
                api.queryReservationList(
                    request.resetRequestToken(DispatchType.QUERY)
                )
            }
            .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 欠款查詢 API
     *
     * @param request ArrearsListRequest
     * @param onSuccess ((ArrearsListResult) -> Unit)
     * @param onError ((String) -> Unit)
     */
    override fun postArrearsList(
        request: ArrearsListRequest,
        onSuccess: ((ArrearsListResult) -> Unit),
        onError: ((String) -> Unit)
    ) {
        // Maps failures to a UI message string through NetworkErrorMsgUtil before onError is
        // called.
        postArrearsList(request, object : RetrofitNoKeyResultObserver<ArrearsListResult>() {
            override fun onSuccess(data: ArrearsListResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: ArrearsListResult?) {
                super.onFailure(e, data)
                val sendFailResult = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                onError.invoke(sendFailResult)
            }
        })
    }

    /**
     * 欠款查詢 API
     *
     * @param arrearsListRequest ArrearsListRequest
     * @param result RetrofitNoKeyResultObserver<ArrearsListResult>
     */
    @SuppressLint("CheckResult")
    private fun postArrearsList(
        arrearsListRequest: ArrearsListRequest,
        result: RetrofitNoKeyResultObserver<ArrearsListResult>
    ) {
        // The arrears query is subscribed on the io pool, not the single worker that most other
        // endpoints here use. The retry step resends the same request after a token reset.
        api.queryArrearsList(
            arrearsListRequest
        )
            .retryNoKeyWhenError {
                api.queryArrearsList(
                    arrearsListRequest.resetRequestToken(DispatchType.QUERY)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 預約單是否存在
     *
     * @param request ReservationsExistsRequest
     * @param onSuccess ((ReservationsExistsResult) -> Unit)
     * @param onError ((String) -> Unit)
     */
    override fun postReservationsExists(
        request: ReservationsExistsRequest,
        onSuccess: ((ReservationsExistsResult) -> Unit),
        onError: ((String) -> Unit)
    ) {
        // Forwards the ReservationsExistsResult unchanged. On failure, it passes the localized
        // message from NetworkErrorMsgUtil.
        postReservationsExists(request, object : RetrofitNoKeyResultObserver<ReservationsExistsResult>() {
            override fun onSuccess(data: ReservationsExistsResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: ReservationsExistsResult?) {
                super.onFailure(e, data)
                val sendFailResult = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                onError.invoke(sendFailResult)
            }
        })
    }


    /**
     * This follows the same chain as the others: query, then on the retry signal a token reset
     * with DispatchType.QUERY and a resend, subscribed on the single worker and observed on the
     * main thread.
     */
    @SuppressLint("CheckResult")
    private fun postReservationsExists(
        reservationsExistsRequest: ReservationsExistsRequest,
        result: RetrofitNoKeyResultObserver<ReservationsExistsResult>
    ) {
        api.queryReservationsExists(
            reservationsExistsRequest
        )
            .retryNoKeyWhenError {
                api.queryReservationsExists(
                    reservationsExistsRequest.resetRequestToken(DispatchType.QUERY)
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     *
     * 服務卡查詢
     *
     * @param request ServiceCardsRequest
     * @param onSuccess ((ServiceCardsResult) -> Unit)
     * @param onError ((String) -> Unit)
     */
    override fun postServiceCards(
        request: ServiceCardsRequest,
        onSuccess: ((ServiceCardsResult) -> Unit),
        onError: ((String) -> Unit)
    ) {
        // This is the service card lookup. The success data passes through unchanged, and failures
        // become a UI message built with context.
        postServiceCards(request, object : RetrofitNoKeyResultObserver<ServiceCardsResult>() {
            override fun onSuccess(data: ServiceCardsResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: ServiceCardsResult?) {
                super.onFailure(e, data)
                val sendFailResult = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                onError.invoke(sendFailResult)
            }
        })
    }

    /**
     * The retry step mutates the caller's serviceCardsRequest through resetRequestToken before
     * resending it. A caller that reuses the request object afterwards sees that reset token.
     */
    @SuppressLint("CheckResult")
    private fun postServiceCards(
        serviceCardsRequest: ServiceCardsRequest,
        result: RetrofitNoKeyResultObserver<ServiceCardsResult>
    ) {
        api.queryServiceCards(
            serviceCardsRequest
        )
            .retryNoKeyWhenError {
                api.queryServiceCards(
                    serviceCardsRequest.resetRequestToken(DispatchType.QUERY)
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * 取得預設服務類型 API
     *
     * @param request GetDefaultServiceTypeRequest
     * @param onSuccess ((GetDefaultServiceTypeResult) -> Unit)
     * @param onError ((String) -> Unit)
     */
    override fun getDefaultServiceType(
        request: GetDefaultServiceTypeRequest,
        onSuccess: ((GetDefaultServiceTypeResult) -> Unit),
        onError: ((String) -> Unit)
    ) {
        // Forwards the default service type result. Any failure reaches onError as a display
        // string, never as an exception.
        getDefaultServiceType(request, object : RetrofitNoKeyResultObserver<GetDefaultServiceTypeResult>() {
            override fun onSuccess(data: GetDefaultServiceTypeResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: GetDefaultServiceTypeResult?) {
                super.onFailure(e, data)
                val sendFailResult = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                onError.invoke(sendFailResult)
            }
        })
    }


    /**
     * Runs on the single worker with the same token-reset retry as the other query endpoints. The
     * reset uses DispatchType.QUERY.
     */
    @SuppressLint("CheckResult")
    private fun getDefaultServiceType(
        getDefaultServiceTypeRequest: GetDefaultServiceTypeRequest,
        result: RetrofitNoKeyResultObserver<GetDefaultServiceTypeResult>
    ) {
        api.getDefaultServiceType(
            getDefaultServiceTypeRequest
        )
            .retryNoKeyWhenError {
                api.getDefaultServiceType(
                    getDefaultServiceTypeRequest.resetRequestToken(DispatchType.QUERY)
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     *
     * 行程編輯 API
     *
     * @param request EditRequest
     * @param onSuccess ((EditResult) -> Unit)
     * @param onError ((String) -> Unit)
     */
    override fun postEdit(
        request: EditRequest,
        onSuccess: ((EditResult) -> Unit),
        onError: ((String) -> Unit)
    ) {
        // This is the trip edit call. It uses the same success pass-through and
        // NetworkErrorMsgUtil error mapping as the reservation and service card helpers.
        postEdit(request, object : RetrofitNoKeyResultObserver<EditResult>() {
            override fun onSuccess(data: EditResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: RetrofitResultException, data: EditResult?) {
                super.onFailure(e, data)
                val sendFailResult = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                onError.invoke(sendFailResult)
            }
        })
    }

    /**
     * The edit request also retries under DispatchType.QUERY, so its token reset is the same kind
     * as the read-only queries in this class.
     */
    @SuppressLint("CheckResult")
    private fun postEdit(
        editRequest: EditRequest,
        result: RetrofitNoKeyResultObserver<EditResult>
    ) {
        api.queryEdit(
            editRequest
        )
            .retryNoKeyWhenError {
                api.queryEdit(
                    editRequest.resetRequestToken(DispatchType.QUERY)
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Disposes only the subscriptions registered in compositeDisposable, which in this class are
     * the dispatchQuery ones. Requests to the other endpoints still deliver to their observers.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
}
