/*
 * Handles the search-again choice by logging an analytics event, stopping the car-map query, and
 * then reporting to the presenter.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.model.api_object.VehicleObj

class ReportQuestionRetry(
    private val vehicleObj: VehicleObj,
    private val presenter: RideCarPresenter
): () -> Unit {
    override fun invoke() {
        setMixpanelEventForSuccessCancelled("重新搜車", vehicleObj)
        // The query job is stopped before the report call is made; if no view is set, this step is
        // skipped.
        presenter.contractView?.stopCallCarMapQueryJob()
        presenter.reportPassengerGetIntoCar(
            false,
            vehicleObj,
            RetryReportNotIntoCar(presenter, vehicleObj),
            ReportQuestionNoOp
        )
    }
}
