/*
 * Posts receipt issue and delete requests to ServiceApi through RxJava, with a callback-style
 * overload for each. The observer overloads build the call and attach a token-reset retry. They
 * run it on the single shared scheduler and deliver on the Android main thread. The callback
 * overloads pass in an anonymous observer that records its subscription in compositeDisposable and
 * turns failures into a UI message using appContext. Only subscriptions made through the callback
 * overloads are released by dispose.
 */
package dbx.weltavan.v9.base.network.helper.service

import android.content.Context
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ServiceReceiptDelRequest
import dbx.weltavan.v9.base.model.api_request.ServiceReceiptRequest
import dbx.weltavan.v9.base.model.api_result.ServiceReceiptResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.ServiceApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ReceiptApiHelper(val appContext: Context, private val api: ServiceApi): ReceiptApiContract{

    /**
     * Replaced by the return value of addDisposable on each callback-overload subscription;
     * dispose acts on whichever instance is current.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun postServiceReceipt(
        body: ServiceReceiptRequest,
        result: RetrofitNoKeyResultObserver<ServiceReceiptResult>
    ) {
        api.postServiceReceipt(body)
            .retryNoKeyWhenError {
                // Fallback call with the request token reset for DispatchType.APPAPI;
                // retryNoKeyWhenError decides when it is used.
                api.postServiceReceipt(body.resetRequestToken(DispatchType.APPAPI) as ServiceReceiptRequest)
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postServiceReceipt(
        body: ServiceReceiptRequest,
        onSuccess: (ServiceReceiptResult) -> Unit,
        onError: (String) -> Unit
    ) {
        postServiceReceipt(body, object : RetrofitNoKeyResultObserver<ServiceReceiptResult>(){
            override fun onSuccess(data: ServiceReceiptResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: ServiceReceiptResult?
            ) {
                super.onFailure(e, data)
                // Resolved from appContext after super.onFailure has run; the raw exception is not
                // passed on.
                val errorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                onError.invoke(errorMessage)
            }
        })
    }

    override fun postReceiptDelete(
        body: ServiceReceiptDelRequest,
        result: RetrofitNoKeyResultObserver<BaseResult>
    ) {
        api.postReceiptDelete(body)
            .retryNoKeyWhenError {
                // Same retry pattern as postServiceReceipt, with the reset request cast back to
                // ServiceReceiptDelRequest.
                api.postReceiptDelete(body.resetRequestToken(DispatchType.APPAPI) as ServiceReceiptDelRequest)
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun postReceiptDelete(
        body: ServiceReceiptDelRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        postReceiptDelete(body, object : RetrofitNoKeyResultObserver<BaseResult>(){
            override fun onSuccess(data: BaseResult) {
                // The BaseResult payload is discarded; only success is reported.
                onSuccess.invoke()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: BaseResult?
            ) {
                super.onFailure(e, data)
                val errorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
                onError.invoke(errorMessage)
            }
        })
    }

    /**
     * Covers only subscriptions added by the callback overloads.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
}
