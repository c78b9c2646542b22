/*
 * Runs the expense-report providers lookup and trip upload against ExpenseReportApi and hands the
 * outcome back through the callbacks of ExpenseReportApiContract. Each public method builds an
 * anonymous RetrofitNoKeyResultObserver and passes it to a private overload of the same name. That
 * overload chains the API call with a retry block that reissues it with a reset request token,
 * runs it on RxJava's single scheduler and delivers results on the Android main thread. Both
 * observers share compositeDisposable: every subscription is added to it in onSubscribe, and
 * dispose() disposes it.
 */
package dbx.weltavan.v9.base.network.helper.expense_report

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.UploadTripRequest
import dbx.weltavan.v9.base.model.api_result.ProvidersResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.ExpenseReportApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Wraps each call in an observer that forwards the outcome to plain callbacks and tracks its
 * subscription so dispose() can cancel it.
 */
internal class ExpenseReportApiHelper(private val context: Context, private val api: ExpenseReportApi) : ExpenseReportApiContract {

    /**
     * A var because each onSubscribe replaces it with the result of addDisposable; both observers
     * write it and dispose() reads it.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun postProviders(
        request: BaseRequest, onSuccess: (providersResult: ProvidersResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    ) {
        // The anonymous observer bridges Rx events to the lambdas: onSuccess gets the parsed
        // ProvidersResult, and onFailure gets the converted message.
        postProviders(request, object : RetrofitNoKeyResultObserver<ProvidersResult>() {
            override fun onSuccess(data: ProvidersResult) {
                onSuccess(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Keeps whatever addDisposable returns, so dispose() reaches the composite that
                // now holds this subscription.
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: ProvidersResult?) {
                super.onFailure(e, data)
                // Turns the failure into a user-facing message; onError never sees the exception
                // itself.
                val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                onError(errorMsg)
            }
        })
    }

    /**
     * Every postProviders call ends here. The retry block re-sends the same request after
     * resetRequestToken(DispatchType.APPAPI). Schedulers.single() runs the work on one shared
     * background thread, and observeOn brings onSuccess and onFailure to the main thread.
     */
    private fun postProviders(request: BaseRequest, result: RetrofitNoKeyResultObserver<ProvidersResult>) {
        api.postProviders(request)
            .retryNoKeyWhenError {
                api.postProviders(
                    request.resetRequestToken(DispatchType.APPAPI)
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postUploadTrip(
        request: UploadTripRequest, onSuccess: (result: BaseResult) -> Unit,
        onError: (errorMsg: String, code: Int) -> Unit
    ) {
        postUploadTrip(request, object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                onSuccess(data)
            }

            // Registered the same way as the providers call, so dispose() also reaches upload
            // subscriptions.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                // super.onFailure runs before the message is built, so the base observer handles
                // the failure before onError is called.
                super.onFailure(e, data)
                val errorMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, e)
                // Unlike postProviders, the failure code is passed along with the message.
                onError(errorMsg, e.code)
            }
        })
    }

    private fun postUploadTrip(request: UploadTripRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        api.postUploadTrip(request)
            .retryNoKeyWhenError {
                // The result of resetRequestToken is cast to UploadTripRequest to match the
                // argument that api.postUploadTrip is called with on the first attempt.
                api.postUploadTrip(
                    request.resetRequestToken(DispatchType.APPAPI) as UploadTripRequest
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Cancels the tracked calls, so their callbacks are not invoked afterwards.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
}
