/*
 * Delivers a coupon-list response through the success and error lambdas, in the same pattern as
 * its sibling observers. The order of the overrides has no effect, since each one is called by the
 * base observer and not by the others.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetCouponListsResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.Disposable

//查詢折價券
class GetCouponListsObserver internal constructor(
    private val onSuccessCallback: (GetCouponListsResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (String) -> Unit

) : RetrofitNoKeyResultObserver<GetCouponListsResult>() {
    override fun onSuccess(data: GetCouponListsResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetCouponListsResult?) {
        // The superclass handles the failure first; then the exception is converted, using the
        // helper's appContext, into the string the caller receives.
        super.onFailure(e, data)
        val errMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errMsg)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // The returned composite replaces the helper's field, so this subscription stays tracked
        // alongside the helper's other requests.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }
}
