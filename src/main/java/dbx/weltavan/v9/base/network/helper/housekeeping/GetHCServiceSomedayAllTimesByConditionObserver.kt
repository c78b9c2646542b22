/*
 * Returns the available time slots for a single day, built from the query conditions, to the
 * caller through two lambdas: the result object unchanged on success, and a message string on
 * failure. The helper provides the compositeDisposable that tracks the in-flight request and the
 * appContext used to word errors.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetHCServiceSomedayAllTimesByConditionResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.Disposable

class GetHCServiceSomedayAllTimesByConditionObserver internal constructor(
    private val onSuccessCallback: (GetHCServiceSomedayAllTimesByConditionResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (String) -> Unit
) : RetrofitNoKeyResultObserver<GetHCServiceSomedayAllTimesByConditionResult>() {
    override fun onSuccess(data: GetHCServiceSomedayAllTimesByConditionResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // d is added to the helper's composite, so disposing that composite also stops this call
        // from delivering its result.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(
        e: BaseObserver.RetrofitResultException,
        data: GetHCServiceSomedayAllTimesByConditionResult?
    ) {
        super.onFailure(e, data)
        // The error lambda receives only this message string; e and any partial data are not
        // forwarded to the caller.
        val errMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errMsg)
    }
}
