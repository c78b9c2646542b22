/*
 * Connects a GetOrderAdvOptionsResult request to its caller. Success data goes straight to
 * onSuccessCallback, and failures reach onErrorCallback as a message worded through the helper's
 * appContext. Every subscription is added to the helper's compositeDisposable.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetOrderAdvOptionsResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class GetOrderAdvOptionsObserver(
    private val onSuccessCallback: (GetOrderAdvOptionsResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMsg: String) -> Unit
) : RetrofitNoKeyResultObserver<GetOrderAdvOptionsResult>() {

    override fun onSuccess(data: GetOrderAdvOptionsResult) {
        // There is no filtering or mapping here, so whatever the base observer passes as success
        // data reaches the caller as is.
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Runs after super, and the helper field is reassigned to the result of addDisposable.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetOrderAdvOptionsResult?) {
        super.onFailure(e, data)
        // Base handling comes first. The caller sees a message, not the data.
        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(msg)
    }
}
