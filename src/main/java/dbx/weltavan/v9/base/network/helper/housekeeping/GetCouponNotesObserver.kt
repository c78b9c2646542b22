/*
 * Routes a coupon-notes response to caller code: the result object goes to onSuccessCallback, and
 * any RetrofitResultException becomes a message for onErrorCallback. The subscription is recorded
 * on the helper's compositeDisposable once the request starts.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetCouponNotesResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.Disposable

class GetCouponNotesObserver internal constructor(
    private val onSuccessCallback: (GetCouponNotesResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (String) -> Unit
) : RetrofitNoKeyResultObserver<GetCouponNotesResult>() {

    override fun onSuccess(data: GetCouponNotesResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(
        e: BaseObserver.RetrofitResultException,
        data: GetCouponNotesResult?
    ) {
        super.onFailure(e, data)
        // The message depends only on e and the appContext; data, which may be null, is not passed
        // to the error lambda.
        val errMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errMsg)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // The field is reassigned with the result of addDisposable so the helper holds the
        // composite that contains d.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }
}
