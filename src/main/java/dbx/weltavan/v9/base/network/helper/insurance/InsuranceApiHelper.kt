/*
 * Runs the insurance requests through InsuranceApi with RxJava and reports each outcome through
 * the caller's callbacks. A public method signs the request, wraps the callbacks in an observer
 * that holds this helper, and passes both to a private overload. That overload builds the chain:
 * the API call, a retry through retryNoKeyWhenError that sends a request rebuilt by
 * resetRequestToken, work on the io scheduler and delivery on the Android main thread. Each
 * observer adds its Disposable to compositeDisposable in onSubscribe, which is how dispose()
 * reaches it.
 */
package dbx.weltavan.v9.base.network.helper.insurance

import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.InsuranceApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class InsuranceApiHelper(
    private val insuranceApi: InsuranceApi,
) : InsuranceApiContract {

    /**
     * Internal so the observers in this package can add their subscriptions to it.
     */
    internal val compositeDisposable = CompositeDisposable()

    override fun getSubscriptionStatus(
        request: BaseRequest,
        onSuccess: (data: SubscriptionStatusResult) -> Unit,
        onError: (errorMessage: String) -> Unit
    ) {
        // Each request is signed for APPAPI before it is sent. The signed request also becomes the
        // base for the token-reset retry.
        request.setSignature(DispatchType.APPAPI).also {
            // The named result argument selects the private overload, so the callbacks reach the
            // caller on the main thread through the chain built there.
            getSubscriptionStatus(
                request = it,
                result = InsuranceSubscriptionStatusObserver(
                    onSuccessCallback = onSuccess,
                    onErrorCallback = onError,
                    helper = this
                )
            )
        }
    }

    override fun getWelcomeUrlWithSignature(request: BaseRequest, onSuccess: (data: GetWelcomeUrlWithSignatureResult) -> Unit, onError: (errorMessage: String) -> Unit) {
        // Same path as getSubscriptionStatus, but with the welcome-URL observer, which passes the
        // body's msg to onError when one is present.
        request.setSignature(DispatchType.APPAPI).also {
            getWelcomeUrlWithSignature(
                request = it,
                result = WelcomeUrlWithSignatureObserver(
                    onSuccessCallback = onSuccess,
                    onErrorCallback = onError,
                    helper = this
                )
            )
        }
    }

    private fun getWelcomeUrlWithSignature(
        request: BaseRequest,
        result: RetrofitNoKeyResultObserver<GetWelcomeUrlWithSignatureResult>
    ) {
        // The first attempt sends the request as signed by the caller, and the lambda only builds
        // the retry call.
        insuranceApi.getWelcomeUrlWithSignature(request)
            .retryNoKeyWhenError {
                insuranceApi.getWelcomeUrlWithSignature(
                    body = request.resetRequestToken(DispatchType.APPAPI)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun getSubscriptionStatus(
        request: BaseRequest,
        result: RetrofitNoKeyResultObserver<SubscriptionStatusResult>
    ) {
        // Mirrors the welcome-URL chain: subscribeOn moves the API call and its retry to the io
        // scheduler, and observeOn moves the observer's callbacks to the main thread.
        insuranceApi.getSubscriptionStatus(request)
            .retryNoKeyWhenError {
                insuranceApi.getSubscriptionStatus(
                    body = request.resetRequestToken(DispatchType.APPAPI)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }


    /**
     * A disposed CompositeDisposable disposes anything added later, so this helper cannot make
     * further calls after this.
     */
    override fun dispose() {
        this.compositeDisposable.dispose()
    }
}
