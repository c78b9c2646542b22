/*
 * Wraps the call-taxi history endpoints in RxJava pipelines and offers each in two forms. The
 * observer form sends the request, attaches a token-reset retry, starts the subscription on the
 * single shared scheduler and delivers results to the caller's observer on the Android main
 * thread. The callback form passes an anonymous observer into the matching observer form, records
 * its Disposable in a shared CompositeDisposable, and turns failures into a display message using
 * the application context. Calling dispose cancels the requests recorded so far.
 */
package dbx.weltavan.v9.base.network.helper.calltaxidata

import android.content.Context

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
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
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.CallTaxiDataApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CallTaxiDataApiHelper(
    val appContext: Context,
    private val api: CallTaxiDataApi
) : CallTaxiDataApiContract {

    /**
     * Shared by all callback-form requests. The field is replaced by the value addDisposable
     * returns each time a subscription starts, so dispose acts on whichever instance the field
     * holds at that moment.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun postHistoryList(body: HistoryListRequest, result: RetrofitNoKeyResultObserver<HistoryListResult>) {
        // The first attempt sends the body unchanged. The lambda builds a second call from the
        // body after resetRequestToken(DispatchType.APPAPI), and retryNoKeyWhenError decides when
        // to switch to it.
        api.postHistoryList(body).retryNoKeyWhenError {
            api.postHistoryList(body.resetRequestToken(DispatchType.APPAPI) as HistoryListRequest) //必須要轉回參數型別
        }.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    /**
     * Same pipeline as postHistoryList. Schedulers.single() is one shared thread, so subscriptions
     * from this helper start one after another, and observing on the main thread lets the observer
     * update views.
     */
    override fun postRideHistoryStatement(body: RideHistoryStatementRequest, result: RetrofitNoKeyResultObserver<RideHistoryStatementResult>) {
        api.postRideHistoryStatement(body).retryNoKeyWhenError {
            api.postRideHistoryStatement(body.resetRequestToken(DispatchType.APPAPI) as RideHistoryStatementRequest) //必須要轉回參數型別
        }.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    /**
     * Typed to the plain BaseResult, with no endpoint-specific result class.
     */
    override fun postRideHistoryDelete(body: RideHistoryDeleteRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        api.postRideHistoryDelete(body).retryNoKeyWhenError {
            api.postRideHistoryDelete(body.resetRequestToken(DispatchType.APPAPI) as RideHistoryDeleteRequest) //必須要轉回參數型別
        }.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    override fun postPayHistoryStatement(body: PayHistoryStatementRequest, result: RetrofitNoKeyResultObserver<PayHistoryStatementResult>) {
        api.postPayHistoryStatement(body).retryNoKeyWhenError {
            api.postPayHistoryStatement(body.resetRequestToken(DispatchType.APPAPI) as PayHistoryStatementRequest) //必須要轉回參數型別
        }.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    /**
     * Unlike its siblings this observer form is private, so callers outside the class reach
     * pay-history deletion only through the callback overload further down.
     */
    private fun postPayHistoryDelete(body: PayHistoryDeleteRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        api.postPayHistoryDelete(body).retryNoKeyWhenError {
            api.postPayHistoryDelete(body.resetRequestToken(DispatchType.APPAPI) as PayHistoryDeleteRequest) //必須要轉回參數型別
        }.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(result)
    }

    /**
     * Adapts the observer form to lambdas: onSuccess receives the parsed result, and onError
     * receives a message string instead of the exception.
     */
    override fun postPayHistoryStatement(body: PayHistoryStatementRequest, onSuccess: (PayHistoryStatementResult) -> Unit, onError: (String) -> Unit) {
        postPayHistoryStatement(body, object : RetrofitNoKeyResultObserver<PayHistoryStatementResult>() {
            override fun onSuccess(data: PayHistoryStatementResult) {
                onSuccess.invoke(data)
            }

            // super runs first so the base observer's own subscription handling is kept before the
            // Disposable is recorded for dispose().
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: PayHistoryStatementResult?) {
                // The base failure handling runs before onError. NetworkErrorMsgUtil then builds
                // the text from the exception and appContext, and any partial result data is not
                // passed on.
                super.onFailure(e, data)
                val errorString = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                onError(errorString)
            }
        })
    }

    /**
     * Uses the same wiring as the pay-statement overload and differs only in the result type.
     */
    override fun postHistoryList(body: HistoryListRequest, onSuccess: (HistoryListResult) -> Unit, onError: (String) -> Unit) {
        postHistoryList(body, object : RetrofitNoKeyResultObserver<HistoryListResult>() {
            override fun onSuccess(data: HistoryListResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: HistoryListResult?) {
                super.onFailure(e, data)
                val errorString = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                onError(errorString)
            }
        })
    }

    /**
     * Each call adds one more Disposable to the shared composite.
     */
    override fun postRideHistoryStatement(body: RideHistoryStatementRequest, onSuccess: (RideHistoryStatementResult) -> Unit, onError: (String) -> Unit) {
        postRideHistoryStatement(body, object : RetrofitNoKeyResultObserver<RideHistoryStatementResult>() {
            override fun onSuccess(data: RideHistoryStatementResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: RideHistoryStatementResult?) {
                super.onFailure(e, data)
                val errorString = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                onError(errorString)
            }
        })
    }

    /**
     * Deletion callbacks take no argument. The BaseResult received in onSuccess is dropped, so
     * callers learn only that the request succeeded.
     */
    override fun postRideHistoryDelete(rideHistoryDeleteRequest: RideHistoryDeleteRequest, onSuccess: () -> Unit, onError: (String) -> Unit) {
        postRideHistoryDelete(rideHistoryDeleteRequest, object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)
                val errorString = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                onError(errorString)
            }
        })
    }

    /**
     * Only callback-form requests are recorded by this class. A caller that passes its own
     * observer to an observer-form method keeps that subscription outside this composite.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * Routed through the private observer form above, with the same subscribe and failure handling
     * as ride deletion.
     */
    override fun postPayHistoryDelete(body: PayHistoryDeleteRequest, onSuccess: () -> Unit, onError: (String) -> Unit) {
        postPayHistoryDelete(body, object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)
                val errorString = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                onError(errorString)
            }
        })
    }
}
