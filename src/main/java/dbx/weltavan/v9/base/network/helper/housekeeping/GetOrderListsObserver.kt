/*
 * Adapts a GetOrderListsResult request to callback style on top of RetrofitNoKeyResultObserver. It
 * relies on a HousekeepingApiHelper for the shared compositeDisposable and for the appContext that
 * NetworkErrorMsgUtil needs. Success data is forwarded unchanged.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetOrderListsResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class GetOrderListsObserver(
    private val onSuccessCallback: (GetOrderListsResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMsg: String) -> Unit
) : RetrofitNoKeyResultObserver<GetOrderListsResult>() {

    override fun onSuccess(data: GetOrderListsResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // After super, the Disposable is stored by reassigning the helper's field to the result of
        // addDisposable.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetOrderListsResult?) {
        super.onFailure(e, data)
        // Built after base handling from the helper's context.
        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        // The caller gets the text only, and the data argument of onFailure is not passed on.
        onErrorCallback.invoke(msg)
    }
}
