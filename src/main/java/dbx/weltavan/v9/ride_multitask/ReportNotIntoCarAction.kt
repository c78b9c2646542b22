/*
 * Logs a cancellation analytics event, then calls the presenter's get-into-car report with false;
 * success opens the not-into-car success dialog, and failure runs a no-op.
 */
package dbx.weltavan.v9.ride_multitask

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.model.api_object.VehicleObj

internal class ReportNotIntoCarAction(
    private val vehicleObj: VehicleObj,
    private val presenter: RideMultitaskPresenter
) : () -> Unit {

    override fun invoke() {
        setMixpanelEventForSuccessCancelled("回報未上車", vehicleObj)
        presenter.reportPassengerGetIntoCar(
            false,
            vehicleObj,
            ReportNotIntoCarSuccessCallback(presenter),
            ReportNotIntoCarNoop
        )
    }
}
