/*
 * Posts the Juksy web URL request through Retrofit and hands the result to either caller callbacks
 * or a caller observer. The callback form wraps its lambdas in an observer and delegates to the
 * observer form. The observer form sends the request, retries a failed call with a re-tokened
 * request, runs on the IO scheduler and delivers on the main thread. Only the callback form
 * records its subscription in compositeDisposable, which dispose() cancels.
 */
package dbx.weltavan.v9.base.network.helper.juksy

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.JuksyWebUrlRequest
import dbx.weltavan.v9.base.model.api_result.JuksyWebViewResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.JuksyWebViewApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class JuksyWebViewApiHelper(private val juksyWebViewApi: JuksyWebViewApi) : JuksyWebViewApiContract {

    /**
     * Reassigned with what addDisposable returns; dispose() acts on the latest value.
     */
    var compositeDisposable = CompositeDisposable()
    override fun postJuksyWebViewApi(
        juksyWebUrlRequest: JuksyWebUrlRequest,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // Delegating keeps retry, token reset and thread switching on one path for both forms.
        postJuksyWebViewApi(juksyWebUrlRequest, object : RetrofitNoKeyResultObserver<JuksyWebViewResult>() {
            override fun onSuccess(data: JuksyWebViewResult) {
                // When data or webUrl is null, Kotlin's nullable toString gives the text "null",
                // so onSuccess still runs with that string.
                data.data?.webUrl.toString().let { onSuccess(it) }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: JuksyWebViewResult?) {
                // Base failure handling runs before the caller's onError.
                super.onFailure(e, data)
                // The result message is used when present; otherwise the exception's msg is passed
                // on.
                onError(data?.result?.msg ?: e.msg)
            }

            // Tracking the subscription lets dispose() cancel a pending callback-form request.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }
        })
    }

    /**
     * Subscriptions made here are not added to compositeDisposable, so dispose() does not cancel
     * them.
     */
    override fun postJuksyWebViewApi(
        juksyWebUrlRequest: JuksyWebUrlRequest,
        result: RetrofitNoKeyResultObserver<JuksyWebViewResult>
    ) {
        juksyWebViewApi.postJuksyWebView(juksyWebUrlRequest)
            .retryNoKeyWhenError {
                // A retry re-posts the request returned by resetRequestToken for
                // DispatchType.APPAPI rather than the original body.
                val request: JuksyWebUrlRequest = juksyWebUrlRequest.resetRequestToken(DispatchType.APPAPI)
                juksyWebViewApi.postJuksyWebView(request)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
