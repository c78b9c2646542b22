/*
 * Exposes an HConeIdTxResult request as a pair of callbacks backed by a HousekeepingApiHelper.
 * onSuccessCallback receives the data as given, and onErrorCallback receives text from
 * NetworkErrorMsgUtil built with the helper's appContext. Subscriptions go into the helper's
 * compositeDisposable.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.HConeIdTxResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class HConeIdTxObserver(
    private val onSuccessCallback: (HConeIdTxResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMsg: String) -> Unit
) : RetrofitNoKeyResultObserver<HConeIdTxResult>() {

    override fun onSuccess(data: HConeIdTxResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: HConeIdTxResult?) {
        super.onFailure(e, data)
        // Base handling runs first. The caller gets only this message, never the data.
        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(msg)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Base subscribe handling runs before registration. The helper's field is then overwritten
        // with the container that addDisposable returns.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }
}
