/*
 * Starts the retry-search chain: logs a cancellation analytics event, reports false through the
 * presenter, and on success hands off to ReportQuestionNotIntoCarCallback, which leads to a new
 * ride request; failures do nothing.
 */
package dbx.weltavan.v9.ride_multitask

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.model.api_object.VehicleObj

internal class ReportQuestionRetrySearchAction(
    private val vehicleObj: VehicleObj,
    private val presenter: RideMultitaskPresenter
) : () -> Unit {

    override fun invoke() {
        setMixpanelEventForSuccessCancelled("重新搜車", vehicleObj)
        presenter.reportPassengerGetIntoCar(
            false,
            vehicleObj,
            ReportQuestionNotIntoCarCallback(presenter, vehicleObj),
            ReportQuestionNoopCallback
        )
    }
}
