/*
 * Hands an appointment-notes response to the caller through two lambdas: onSuccess passes the
 * parsed result through unchanged, and onFailure reduces the error to a display string. Every
 * subscription is also added to the helper's compositeDisposable.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

import dbx.weltavan.v9.base.extension.addDisposable
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.GetAppointmentNotesResult
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

import io.reactivex.disposables.Disposable

class GetAppointmentNotesObserver internal constructor(
    private val onSuccessCallback: (GetAppointmentNotesResult) -> Unit,
    private val helper: HousekeepingApiHelper,
    private val onErrorCallback: (String) -> Unit
) : RetrofitNoKeyResultObserver<GetAppointmentNotesResult>() {

    override fun onSuccess(data: GetAppointmentNotesResult) {
        onSuccessCallback.invoke(data)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // The assignment matters because addDisposable returns the composite to keep; calling it
        // without storing the result would leave the helper's field as it was.
        helper.compositeDisposable = helper.compositeDisposable.addDisposable(d)
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: GetAppointmentNotesResult?) {
        // The base failure handling runs before the message is built and before the caller's error
        // lambda sees it.
        super.onFailure(e, data)
        val errMsg = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(helper.appContext, e)
        onErrorCallback.invoke(errMsg)
    }
}
