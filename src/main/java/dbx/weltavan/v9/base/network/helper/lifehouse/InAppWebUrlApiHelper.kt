/*
 * Fetches the in-app web URL with RxJava and hands the result to callbacks. The callback variant
 * builds a request from the current country code and wraps the callbacks in a
 * RetrofitNoKeyResultObserver. It then delegates to the request variant, which sends the call on
 * an IO thread, retries through retryNoKeyWhenError, and delivers the result on the main thread.
 * Subscriptions are kept in a shared CompositeDisposable, which each callback call clears first.
 */
package dbx.weltavan.v9.base.network.helper.lifehouse

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.InAppWebUrlRequest
import dbx.weltavan.v9.base.model.api_result.InAppWebUrlResult
import dbx.weltavan.v9.base.network.api.InAppWebUrlApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class InAppWebUrlApiHelper @Inject constructor(
    private val commonBean: CommonBean,
    private val inAppWebUrlApi: InAppWebUrlApi
) : InAppWebUrlApiContract {

    /**
     * Reassigned with whatever addDisposable returns, so a reference taken earlier may not be the
     * one that holds later subscriptions.
     */
    var compositeDisposable = CompositeDisposable()

    override fun getInAppWebUrl(
        onSuccess: (InAppWebUrlResult) -> Unit,
        onError: (BaseObserver.RetrofitResultException) -> Unit
    ) {
        // Disposes any earlier request before starting a new one, so only the latest pair of
        // callbacks hears a result.
        compositeDisposable.clear()
        val request = InAppWebUrlRequest(commonBean.currentCountryCode.toString())
        val result = object : RetrofitNoKeyResultObserver<InAppWebUrlResult>() {
            override fun onSuccess(data: InAppWebUrlResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: InAppWebUrlResult?) {
                // The base failure handling runs first, then the caller's onError gets the same
                // exception.
                super.onFailure(e, data)
                onError.invoke(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Records the subscription so that the next call's clear can dispose it.
                compositeDisposable = compositeDisposable.addDisposable(d)
            }
        }
        getInAppWebUrl(request, result)
    }

    override fun getInAppWebUrl(
        request: InAppWebUrlRequest,
        result: RetrofitNoKeyResultObserver<InAppWebUrlResult>
    ) {
        // Nothing is sent while the request lacks user credentials
        val userId = request.userId ?: return
        val accessToken = request.accessToken ?: return
        val signature = request.signature ?: return
        // The retry rebuilds the call from the request's current fields rather than the values
        // captured above, and fails with an error if any credential has since become null.
        inAppWebUrlApi.getInAppWebUrl(request.internationalCode, userId, accessToken, signature).retryNoKeyWhenError(
            resetRequest = {
                val retryUserId = request.userId
                    ?: return@retryNoKeyWhenError Observable.error(Throwable("User ID is null"))
                val retryAccessToken = request.accessToken
                    ?: return@retryNoKeyWhenError Observable.error(Throwable("Access Token is null"))
                val retrySignature = request.signature
                    ?: return@retryNoKeyWhenError Observable.error(Throwable("Signature is null"))
                inAppWebUrlApi.getInAppWebUrl(request.internationalCode, retryUserId, retryAccessToken, retrySignature)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }
}
