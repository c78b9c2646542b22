/*
 * Sends statement and statement-delete requests to ServiceApi in two styles. The observer
 * overloads build the Rx chain: retryNoKeyWhenError rebuilds the call with
 * resetRequestToken(DispatchType.APPAPI), the request runs on Schedulers.single(), and results
 * arrive on the main thread. The callback overloads wrap onSuccess and onError in an anonymous
 * RetrofitNoKeyResultObserver and feed it to the matching observer overload. They also record its
 * Disposable in compositeDisposable so that dispose() can cancel it.
 */
package dbx.weltavan.v9.base.network.helper.service

import android.content.Context

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ServiceStatementDelRequest
import dbx.weltavan.v9.base.model.api_request.ServiceStatementRequest
import dbx.weltavan.v9.base.model.api_result.ServiceStatementResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.ServiceApi
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Statement服務相關 帳單Statement 註銷帳單
 */
class StatementApiHelper(private val appContext: Context, private val api: ServiceApi) : StatementApiContract {

    /**
     * Collects Disposables only from the callback overloads, and the field is replaced by the
     * value that addDisposable returns.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()


    /**
     * An observer supplied by the caller is never added to compositeDisposable, so dispose() does
     * not cancel it and the caller owns that subscription.
     */
    override fun postServiceStatement(body: ServiceStatementRequest, result: RetrofitNoKeyResultObserver<ServiceStatementResult>) {

        api.postServiceStatement(body)
                .retryNoKeyWhenError { api.postServiceStatement(body.resetRequestToken(DispatchType.APPAPI)) }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    /**
     * Before onError is called on the main thread, each failure is turned into a UI message
     * through NetworkErrorMsgUtil and appContext.
     */
    override fun postServiceStatement(body: ServiceStatementRequest, onSuccess: (result: ServiceStatementResult) -> Unit, onError: (errorMsg: String?) -> Unit) {
        postServiceStatement(body, object : RetrofitNoKeyResultObserver<ServiceStatementResult>() {

            override fun onSuccess(data: ServiceStatementResult) {
                onSuccess.invoke(data)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Without this registration, dispose() could not cancel the request.
                compositeDisposable = compositeDisposable addDisposable d
            }

            // super.onFailure runs first, and the possibly null result is dropped before the
            // message reaches onError.
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: ServiceStatementResult?) {
                super.onFailure(e, data)
                onError.invoke(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e))
            }

        })
    }


    override fun postStatementDelete(body: ServiceStatementDelRequest, result: RetrofitNoKeyResultObserver<BaseResult>) {
        // Uses the same chain as postServiceStatement: a retry sends a body with a fresh request
        // token, and the request waits its turn on the single shared scheduler thread.
        api.postStatementDelete(body)
                .retryNoKeyWhenError { api.postStatementDelete(body.resetRequestToken(DispatchType.APPAPI)) }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result)
    }

    override fun postStatementDelete(body: ServiceStatementDelRequest, onSuccess: () -> Unit, onError: (errorMsg: String?) -> Unit) {

        postStatementDelete(body, object : RetrofitNoKeyResultObserver<BaseResult>() {

            // The BaseResult body is ignored, so success is signalled with no value.
            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke()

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

    /**
     * Cancels only the subscriptions made through the callback overloads, not those of
     * caller-supplied observers.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }


}
