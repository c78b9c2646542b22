/*
 * Checks through the network whether a job has been evaluated. The public postIsJobEvaluateApi
 * wraps the caller's two callbacks in an observer and passes it to the private overload. That
 * overload sends the request, falls back through retryNoKeyWhenError, subscribes on the io
 * scheduler and delivers on the main thread. The observer forwards the result on success and turns
 * a failure into a UI message through getMessage. It also registers its subscription so that
 * dispose() can cancel it.
 */
package dbx.weltavan.v9.base.network.evaluate

import android.content.Context

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EvaluateApiHelper(
    private val api: EvaluateApi,
    private val appContext: Context
) : EvaluateApiContracts {
    /**
     * Collects the subscription of each call. It is assigned only here, so dispose() acts on this
     * one instance for the helper's whole life.
     */
    private var compositeDisposable = CompositeDisposable()

    private fun postIsJobEvaluateApi(
        request: IsJobEvaluateRequest,
        result: RetrofitNoKeyResultObserver<IsJobEvaluateResult>
    ) {
        // The fallback sends the same request again after passing it through resetRequestToken
        // with DispatchType.APPAPI.
        api.postIsJobEvaluate(body = request)
            .retryNoKeyWhenError {
                api.postIsJobEvaluate(body = resetRequestToken(request, DispatchType.APPAPI))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Both callbacks run on the main thread because of observeOn in the private overload. onError
     * receives only the text, not the exception.
     */
    override fun postIsJobEvaluateApi(
        request: IsJobEvaluateRequest,
        onSuccess: (data: IsJobEvaluateResult) -> Unit,
        onError: (errorMessage: String) -> Unit
    ) {
        postIsJobEvaluateApi(request, object : RetrofitNoKeyResultObserver<IsJobEvaluateResult>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registered so dispose() can cancel a call still in flight. After dispose(),
                // anything added to the disposed CompositeDisposable is disposed at once, so later
                // calls never deliver.
                compositeDisposable.addDisposable(d)
            }

            override fun onSuccess(data: IsJobEvaluateResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: IsJobEvaluateResult?
            ) {
                // Base failure handling runs first; the caller then gets the UI message.
                super.onFailure(e, data)
                onError.invoke(getMessage(e))
            }
        })
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

    private fun getMessage(e: BaseObserver.RetrofitResultException): String {
        // The message is built from the exception and the appContext given to the constructor.
        return NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(appContext, e)
    }
}
