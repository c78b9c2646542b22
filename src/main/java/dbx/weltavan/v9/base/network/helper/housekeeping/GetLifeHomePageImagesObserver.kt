/*
 * Wraps a GetLifeHomePageImagesResult request so its caller deals only with two lambdas. A
 * HousekeepingApiHelper holds each subscription and provides the context for error text. onSuccess
 * does no checks or mapping of its own.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetLifeHomePageImagesResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import io.reactivex.disposables.Disposable

class GetLifeHomePageImagesObserver(
    private val onSuccessCallback: (GetLifeHomePageImagesResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (errorMsg: String) -> Unit
) : RetrofitNoKeyResultObserver<GetLifeHomePageImagesResult>() {

    override fun onSuccess(data: GetLifeHomePageImagesResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetLifeHomePageImagesResult?) {
        super.onFailure(e, data)
        // Runs after the base class handles the failure. Only the text reaches onErrorCallback.
        val msg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(msg)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Writes the Disposable into the helper after super, replacing the field with the return
        // value of addDisposable. Other observers on the same helper write to the same field.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }
}
