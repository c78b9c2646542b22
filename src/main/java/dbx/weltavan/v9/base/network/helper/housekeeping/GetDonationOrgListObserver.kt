/*
 * Bridges a donation-organization list request to two callbacks: the result on success, and a text
 * message on failure. Subscribing registers the request with the helper's compositeDisposable, and
 * failures draw on the helper's appContext.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetDonationOrgListResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.Disposable

class GetDonationOrgListObserver internal constructor(
    private val onSuccessCallback: (GetDonationOrgListResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (String) -> Unit
) : RetrofitNoKeyResultObserver<GetDonationOrgListResult>() {

    override fun onSuccess(data: GetDonationOrgListResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // super.onSubscribe runs first, then d is added to the helper's composite and the returned
        // value is written back to the field.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetDonationOrgListResult?) {
        super.onFailure(e, data)
        // e alone determines the string passed to onErrorCallback; data is handed only to the base
        // failure handler.
        val errMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errMsg)
    }
}
