/*
 * Forwards the outcome of a GetHKServiceDateTimeResult call to two lambdas: the data itself on
 * success, or a UI string from NetworkErrorMsgUtil on failure. The HousekeepingApiHelper is shared
 * state, read for appContext and written for compositeDisposable.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetHKServiceDateTimeResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class GetHKServiceDateTimeObserver(
    private val onSuccessCallback: (GetHKServiceDateTimeResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMsg: String) -> Unit
) : RetrofitNoKeyResultObserver<GetHKServiceDateTimeResult>() {

    override fun onSuccess(data: GetHKServiceDateTimeResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetHKServiceDateTimeResult?) {
        super.onFailure(e, data)
        // The message is built from the helper's app context after super.
        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        // Partial data passed to onFailure is not forwarded, so the caller sees only the text.
        onErrorCallback.invoke(msg)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Base subscribe handling comes first, then the Disposable joins the helper's shared
        // compositeDisposable.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }
}
