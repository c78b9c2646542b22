/*
 * Delivers a welcome URL with signature result to onSuccessCallback unchanged, or a failure
 * message to onErrorCallback after the base observer's own failure handling. The subscription is
 * added to the helper's compositeDisposable, tying the request's lifetime to that helper.
 */
package dbx.weltavan.v9.base.network.helper.insurance

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import io.reactivex.disposables.Disposable

class WelcomeUrlWithSignatureObserver(
    private val onSuccessCallback: (data: GetWelcomeUrlWithSignatureResult) -> Unit,
    private val onErrorCallback: (errorMessage: String) -> Unit,
    private val helper: InsuranceApiHelper
) : RetrofitNoKeyResultObserver<GetWelcomeUrlWithSignatureResult>() {

    override fun onSuccess(data: GetWelcomeUrlWithSignatureResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetWelcomeUrlWithSignatureResult?) {
        super.onFailure(e, data)
        // When the body or its msg is null, the callback receives the exception's message.
        onErrorCallback.invoke(data?.result?.msg ?: e.msg)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Added in place, so the container reference on the helper is not replaced.
        helper.compositeDisposable.add(d)
    }
}
