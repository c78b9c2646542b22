/*
 * Adapts the get-into-car report response to two caller-supplied actions: success runs
 * onSuccessAction, while failure runs the base handling, then onFailAction, then a hint dialog
 * with the error code and message.
 */
package dbx.weltavan.v9.ride_multitask

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult

class ReportPassengerGetIntoCarObserver(
    private val onSuccessAction: () -> Unit,
    private val onFailAction: () -> Unit,
    private val presenter: RideMultitaskPresenter
) : RetrofitNoKeyResultObserver<IsCustGetInResult>() {

    override fun onSuccess(t: IsCustGetInResult) {
        onSuccessAction.invoke()
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: IsCustGetInResult?) {
        super.onFailure(e, data)
        onFailAction.invoke()
        // If the presenter has no view, the error text is not shown.
        presenter.view?.showViewHintDialog("${e.code} , ${e.msg}")
    }
}
