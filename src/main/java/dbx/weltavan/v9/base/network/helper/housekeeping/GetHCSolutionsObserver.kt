/*
 * Bridges a GetHCSolutionsResult request to caller callbacks through a HousekeepingApiHelper. The
 * helper supplies both the shared compositeDisposable that collects each subscription and the
 * appContext used to word failure messages. Successful data passes through untouched.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionsResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class GetHCSolutionsObserver(
    private val onSuccessCallback: (GetHCSolutionsResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMsg: String) -> Unit
) : RetrofitNoKeyResultObserver<GetHCSolutionsResult>() {

    override fun onSuccess(data: GetHCSolutionsResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Registration happens after base subscribe handling. Because the result of addDisposable
        // is assigned back, the helper always holds the container that addDisposable returns.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetHCSolutionsResult?) {
        super.onFailure(e, data)
        // Runs after base handling. The partial data is dropped; only the message is passed on.
        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(msg)
    }
}
