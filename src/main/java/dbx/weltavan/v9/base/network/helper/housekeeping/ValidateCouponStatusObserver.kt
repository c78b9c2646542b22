/*
 * Relays a coupon-status check to callbacks: the parsed result on success, or only a UI message
 * built from the exception with helper.appContext on failure, with any response body ignored. The
 * subscription joins the helper's compositeDisposable so the helper can cancel it.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.ValidateCouponStatusResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class ValidateCouponStatusObserver(
    private val onSuccessCallback: (data: ValidateCouponStatusResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMessage: String) -> Unit
) : RetrofitNoKeyResultObserver<ValidateCouponStatusResult>() {

    override fun onSuccess(data: ValidateCouponStatusResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: ValidateCouponStatusResult?) {
        // The base failure handling runs before the message is built.
        super.onFailure(e, data)
        val errorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errorMessage)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Reassigned from addDisposable's return value rather than changed in place.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }
}
