/*
 * Passes the available-dates response, built from the query conditions, back to the caller through
 * lambdas. The helper is shared state: its compositeDisposable collects the request's
 * subscription, and its appContext is used to turn failures into text. No conversion or checking
 * happens on success; the result object reaches onSuccessCallback as received.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetHCServiceAllDatesByConditionResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.Disposable

class GetHCServiceAllDatesByConditionObserver internal constructor(
    private val onSuccessCallback: (GetHCServiceAllDatesByConditionResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (String) -> Unit
) : RetrofitNoKeyResultObserver<GetHCServiceAllDatesByConditionResult>() {
    override fun onSuccess(data: GetHCServiceAllDatesByConditionResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Reassigning the field with the result of addDisposable ensures the helper keeps the
        // composite that holds this subscription.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(
        e: BaseObserver.RetrofitResultException,
        data: GetHCServiceAllDatesByConditionResult?
    ) {
        super.onFailure(e, data)
        // The text is produced only after super.onFailure returns, so the base handling is
        // complete before the caller sees the error.
        val errMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errMsg)
    }
}
