/*
 * Forwards the customer top-five service response to the caller's lambdas, with the success result
 * passed through untouched and any failure turned into a message string. The helper's
 * compositeDisposable collects the request's Disposable, and its appContext is used to build that
 * message.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetCustomerTop5ServiceHKResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.Disposable

class GetCustomerTop5ServiceHKObserver internal constructor(
    private val onSuccessCallback: (GetCustomerTop5ServiceHKResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (String) -> Unit
) : RetrofitNoKeyResultObserver<GetCustomerTop5ServiceHKResult>() {

    override fun onSuccess(data: GetCustomerTop5ServiceHKResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetCustomerTop5ServiceHKResult?) {
        // The base class sees the exception and any partial data first; the caller is told only
        // the resulting message, never the exception itself.
        super.onFailure(e, data)
        val errMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errMsg)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Storing the returned composite back on the helper keeps d in the collection the helper
        // manages, rather than in a value that is thrown away.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }
}
