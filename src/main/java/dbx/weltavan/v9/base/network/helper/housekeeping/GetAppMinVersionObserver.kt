/*
 * Turns the minimum-version request's result into two plain callbacks: success data goes straight
 * to onSuccessCallback, and a failure is turned into a message string for onErrorCallback. On
 * subscription, each request's Disposable is added to the helper's shared compositeDisposable.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetAppMinVersionResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.Disposable

class GetAppMinVersionObserver internal constructor(
    private val onSuccessCallback: (GetAppMinVersionResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (String) -> Unit
) : RetrofitNoKeyResultObserver<GetAppMinVersionResult>() {

    override fun onSuccess(data: GetAppMinVersionResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // The return value of addDisposable is written back to the helper's field, so the helper
        // keeps whichever composite now holds d.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetAppMinVersionResult?) {
        super.onFailure(e, data)
        // The possibly null data goes only to the base handler; the text comes from e and the
        // helper's appContext.
        val errMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errMsg)
    }
}
