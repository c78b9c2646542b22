/*
 * Routes the result of a GetOrderDetailsResult request to caller lambdas and keeps its
 * subscription with a HousekeepingApiHelper. The helper is the only shared state: its
 * compositeDisposable gains each new Disposable, and its appContext is used to build failure text.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetOrderDetailsResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class GetOrderDetailsObserver(
    private val onSuccessCallback: (GetOrderDetailsResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMsg: String) -> Unit
) : RetrofitNoKeyResultObserver<GetOrderDetailsResult>() {

    override fun onSuccess(data: GetOrderDetailsResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // super sees the Disposable first. Then the helper's field is replaced by what
        // addDisposable returns, and that field is shared with every other observer using this
        // helper.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetOrderDetailsResult?) {
        super.onFailure(e, data)
        // After super runs, only a message goes to the caller. The partial data is discarded.
        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(msg)
    }
}
