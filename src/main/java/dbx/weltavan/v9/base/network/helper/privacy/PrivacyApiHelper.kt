/*
 * Sends two privacy requests through PrivacyApi and delivers each outcome on the main thread
 * through caller lambdas, with failures turned into text that starts with the operation's name.
 * Each public method wraps its lambdas in a RetrofitNoKeyResultObserver and hands it to a private
 * method of the same name, which builds the call chain. For retries, that chain goes through
 * retryNoKeyWhenError, whose block builds the call again from the same request after
 * resetRequestToken with DispatchType.APPAPI. The compositeDisposable field is the shared state
 * that links getPrivacyStatus subscriptions to dispose().
 */
package dbx.weltavan.v9.base.network.helper.privacy

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.extensions.resetRequestToken
import dbx.weltavan.v9.base.http.extensions.retryNoKeyWhenError
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.ConfirmReadPrivacyRequest
import dbx.weltavan.v9.base.model.api_request.GetPrivacyStatusRequest
import dbx.weltavan.v9.base.model.api_result.PrivacyStatusResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.network.api.PrivacyApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PrivacyApiHelper(private val api: PrivacyApi) : PrivacyApiContract {

    /**
     * Reassigned with each addDisposable result, so the field always holds the composite that
     * dispose() must cancel.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun getPrivacyStatus(
        request: GetPrivacyStatusRequest,
        onSuccess: (PrivacyStatusResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Only this call overrides onSubscribe, so only its subscription is added to the
        // composite.
        getPrivacyStatus(request, object : RetrofitNoKeyResultObserver<PrivacyStatusResult>() {
            // The subscription is added when it starts, before any result arrives, so dispose()
            // can cancel a request still in flight.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                compositeDisposable = compositeDisposable.addDisposable(d)
            }

            override fun onSuccess(data: PrivacyStatusResult) {
                onSuccess.invoke(data)
            }

            // super.onFailure runs before onError, so the base observer's failure handling happens
            // before the caller gets the text.
            override fun onFailure(e: BaseObserver.RetrofitResultException, data: PrivacyStatusResult?) {
                super.onFailure(e, data)
                // The prefix tells the caller which call failed. Example: a server message
                // "timeout" becomes "get privacy status error: timeout".
                onError.invoke(GET_PRIVACY_STATUS_ERROR_PREFIX + e.msg)
            }
        })
    }

    override fun confirmReadPrivacy(
        request: ConfirmReadPrivacyRequest,
        onSuccess: (BaseResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // This observer does not override onSubscribe, so dispose() does not reach this request.
        confirmReadPrivacy(request, object : RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                onSuccess.invoke(data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: BaseResult?) {
                super.onFailure(e, data)
                // Example: a message "timeout" reaches the caller as "confirm read privacy error:
                // timeout".
                onError.invoke(CONFIRM_READ_PRIVACY_ERROR_PREFIX + e.msg)
            }
        })
    }

    private fun getPrivacyStatus(
        request: GetPrivacyStatusRequest,
        result: RetrofitNoKeyResultObserver<PrivacyStatusResult>
    ) {
        // The first attempt sends the request as given; only the retry block passes it through
        // resetRequestToken.
        api.getPrivacyStatus(request)
            .retryNoKeyWhenError {
                // The block returns a new call, so a retry sends a fresh request rather than
                // repeating the one that failed.
                return@retryNoKeyWhenError api.getPrivacyStatus(
                    resetRequestToken(
                        request,
                        DispatchType.APPAPI
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    private fun confirmReadPrivacy(
        request: ConfirmReadPrivacyRequest,
        result: RetrofitNoKeyResultObserver<BaseResult>
    ) {
        // Unlike getPrivacyStatus, this chain subscribes on Schedulers.single() rather than
        // Schedulers.io().
        api.confirmReadPrivacy(request)
            .retryNoKeyWhenError {
                return@retryNoKeyWhenError api.confirmReadPrivacy(
                    resetRequestToken(
                        request,
                        DispatchType.APPAPI
                    )
                )
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result)
    }

    /**
     * Only subscriptions already added to the composite are cancelled; confirmReadPrivacy requests
     * keep running.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * The prefixes end in ": " so that e.msg follows directly after them in the error text.
     */
    companion object {
        private const val GET_PRIVACY_STATUS_ERROR_PREFIX = "get privacy status error: "
        private const val CONFIRM_READ_PRIVACY_ERROR_PREFIX = "confirm read privacy error: "
    }
}
