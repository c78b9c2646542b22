/*
 * Handles the not-into-car choice by logging an analytics event for the vehicle, then calling
 * reportPassengerGetIntoCar on the presenter.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.model.api_object.VehicleObj

class ReportQuestionNotIntoCar(
    private val vehicleObj: VehicleObj,
    private val presenter: RideCarPresenter
): () -> Unit {
    override fun invoke() {
        setMixpanelEventForSuccessCancelled("回報未上車", vehicleObj)
        // Passes false and the vehicle, with ReportNotIntoCarDialog as the third callback and a
        // no-op as the last.
        presenter.reportPassengerGetIntoCar(
            false,
            vehicleObj,
            ReportNotIntoCarDialog(presenter),
            ReportNotIntoCarSuccessNoOp
        )
    }
}
