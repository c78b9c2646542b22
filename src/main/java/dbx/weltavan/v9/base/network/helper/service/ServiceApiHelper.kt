/*
 * Turns two ServiceApi POST calls (immediate receipt and ride certificate) into callback-style
 * methods. Each public method wraps its callbacks in an anonymous RetrofitNoKeyResultObserver. It
 * passes that observer to a private method that builds the Rx chain: retryNoKeyWhenError with a
 * lambda that rebuilds the call, a background scheduler for the request, and the main thread for
 * results. Every subscription is recorded in the shared compositeDisposable, so dispose() cancels
 * whatever is still running.
 */
package dbx.weltavan.v9.base.network.helper.service

import android.content.Context

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.ServiceSendRideCertificateRequest
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.ServiceApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * ServiceApi 的Api請求 包裝調用方式
 */
class ServiceApiHelper(private val api: ServiceApi, private val appContext: Context) : ServiceApiContract {
    /**
     * Holds the Disposable of every request made through this helper; it is a var because each
     * registration stores whatever addDisposable returns.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * onSuccess and onError run on the main thread because of observeOn in
     * fetchImmediateReceiptApi, and errors reach the caller only as a UI message string built with
     * appContext.
     */
    override fun postImmediateReceiptApi(request: ImmediateReceiptRequest, onSuccess: (result: ImmediateReceiptResult) -> Unit, onError: (errorMsg: String) -> Unit) {
        fetchImmediateReceiptApi(request, object : RetrofitNoKeyResultObserver<ImmediateReceiptResult>() {

            override fun onSuccess(data: ImmediateReceiptResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registering the subscription here, after the base observer has handled it, is
                // what lets dispose() cancel this request.
                compositeDisposable = compositeDisposable addDisposable d
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: ImmediateReceiptResult?) {
                // The base failure handling runs before the caller's onError, and the possibly
                // null data is not passed on to the caller.
                super.onFailure(e, data)
                onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
            }
        })
    }

    private fun fetchImmediateReceiptApi(request: ImmediateReceiptRequest, result: RetrofitNoKeyResultObserver<ImmediateReceiptResult>) {
        // The retry lambda resends the same request object without calling resetRequestToken, and
        // the work runs on Schedulers.io().
        api.postImmediateReceiptApi(request)
                .retryNoKeyWhenError { api.postImmediateReceiptApi(request) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun postSendRideCertificate(body: ServiceSendRideCertificateRequest, onSuccess: (result:BaseResult) -> Unit, onError: (errorMsg: String) -> Unit) {

        // This call resolves to the private overload below because its second argument is an
        // observer, not a pair of lambdas.
        postSendRideCertificate(body, object : RetrofitNoKeyResultObserver<BaseResult>() {

            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke(data)

            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable addDisposable d
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)
                onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
            }

        })
    }


    private fun postSendRideCertificate(body: ServiceSendRideCertificateRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        // On retry, the body is rebuilt with resetRequestToken(DispatchType.APPAPI), and
        // Schedulers.single() runs these requests one at a time on one shared thread.
        api.postSendRideCertificate(body)
                .retryNoKeyWhenError { api.postSendRideCertificate(body.resetRequestToken(DispatchType.APPAPI)) }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }


    /**
     * Disposes every subscription registered through onSubscribe in either request method.
     */
    override fun dispose() {
        compositeDisposable.dispose()

    }
}
