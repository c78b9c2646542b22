/*
 * Relays a billing-info response to the caller: a successful result is forwarded as is, and a
 * failed one becomes a message string. The helper supplies both the shared compositeDisposable,
 * which tracks this request's subscription, and the appContext used for the message.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetBillingInfoResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.Disposable

class GetBillingInfoObserver internal constructor(
    private val onSuccessCallback: (GetBillingInfoResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (String) -> Unit
) : RetrofitNoKeyResultObserver<GetBillingInfoResult>() {

    override fun onSuccess(data: GetBillingInfoResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // d joins the helper's composite, so anything that disposes that composite also cancels
        // this pending request.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetBillingInfoResult?) {
        super.onFailure(e, data)
        // Only e decides the message; the partial data is left to super.onFailure.
        val errMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errMsg)
    }

}
