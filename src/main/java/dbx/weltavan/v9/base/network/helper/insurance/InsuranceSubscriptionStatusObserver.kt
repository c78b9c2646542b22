/*
 * Receives an insurance subscription-status response, passes it to onSuccessCallback and then
 * records the subscription status as an analytics user property when present. On failure it sends
 * a text message to onErrorCallback, preferring the server's msg. The subscription is added
 * directly to the helper's compositeDisposable.
 */
package dbx.weltavan.v9.base.network.helper.insurance

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelInsureSubscriptStatusUserProperty
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusResult
import io.reactivex.disposables.Disposable

class InsuranceSubscriptionStatusObserver(
    private val onSuccessCallback: (data: SubscriptionStatusResult) -> Unit,
    private val onErrorCallback: (errorMessage: String) -> Unit,
    private val helper: InsuranceApiHelper
) : RetrofitNoKeyResultObserver<SubscriptionStatusResult>() {

    override fun onSuccess(data: SubscriptionStatusResult) {
        // The callback runs first, so if it throws, the analytics property is never set; a null
        // data or status skips analytics.
        onSuccessCallback.invoke(data)
        // analytics
        data.data?.subscriptionStatus?.let { status ->
            setMixpanelInsureSubscriptStatusUserProperty(status)
        }
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: SubscriptionStatusResult?) {
        super.onFailure(e, data)
        // When the body or its msg is null, the exception's own message is passed on instead.
        onErrorCallback.invoke(data?.result?.msg ?: e.message ?: e.toString())
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        helper.compositeDisposable.add(d)
    }
}
