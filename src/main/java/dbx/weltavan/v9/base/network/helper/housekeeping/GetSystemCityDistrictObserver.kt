/*
 * Delivers the outcome of a GetSystemCityDistrictResult request through two callbacks. A
 * HousekeepingApiHelper is shared with the other observers built on it: each subscription is added
 * to its compositeDisposable, and its appContext shapes the failure message. Success data passes
 * through untouched.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetSystemCityDistrictResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class GetSystemCityDistrictObserver(
    private val onSuccessCallback: (GetSystemCityDistrictResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMsg: String) -> Unit
) : RetrofitNoKeyResultObserver<GetSystemCityDistrictResult>() {

    override fun onSuccess(data: GetSystemCityDistrictResult) {
        // Invoked with the base observer's data as is.
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // super handles the Disposable before the helper's field is replaced with the return value
        // of addDisposable.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetSystemCityDistrictResult?) {
        super.onFailure(e, data)
        // Runs after super. The partial data is ignored and the caller receives a message.
        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(msg)
    }
}
