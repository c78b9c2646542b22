/*
 * Turns the outcome of an import-coupon-code request into callbacks: the parsed result on success,
 * or a UI message built with helper.appContext plus the server state code on failure. Its
 * subscription is added to the helper's compositeDisposable.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.ImportCouponCodeResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class ImportCouponCodeObserver(
        private val onSuccessCallback: (data: ImportCouponCodeResult) -> Unit,
        private val helper: HousekeepingApiHelper,
        private val onErrorCallback: (state: Int?, message : String) -> Unit
) : RetrofitNoKeyResultObserver<ImportCouponCodeResult>() {

    override fun onSuccess(data: ImportCouponCodeResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: ImportCouponCodeResult?) {
        super.onFailure(e, data)
        val errorMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        // State is null when no body was parsed or the body has no result, so the callback must
        // accept a missing code.
        val state = data?.result?.state
        onErrorCallback.invoke(state, errorMessage)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // The return value is stored back, so the helper keeps whatever container addDisposable
        // returns.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }
}
