/*
 * Turns a RetrofitNoKeyResultObserver for GetHCSolutionPriceResult into two callbacks bound to a
 * HousekeepingApiHelper. The result goes to onSuccessCallback unchanged, a failure becomes a
 * message built with the helper's appContext, and each subscription is stored in the helper.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionPriceResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class GetHCSolutionPriceObserver(
    private val onSuccessCallback: (GetHCSolutionPriceResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMsg: String) -> Unit
) : RetrofitNoKeyResultObserver<GetHCSolutionPriceResult>() {

    override fun onSuccess(data: GetHCSolutionPriceResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetHCSolutionPriceResult?) {
        super.onFailure(e, data)
        // Base handling runs first. The caller gets only a message, and never the partial data.
        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(msg)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // super runs first. The value returned by addDisposable then replaces the helper's field,
        // and every observer that shares this helper updates that same field.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }
}
