/*
 * Shows the not-into-car success dialog with RetryRequestRideAgain as its follow-up action, so
 * that action requests a ride again for the same vehicle.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.VehicleObj

class RetryReportNotIntoCar(
    private val presenter: RideCarPresenter,
    private val vehicleObj: VehicleObj
): () -> Unit {
    override fun invoke() {
        presenter.contractView?.reportNotIntoCarSuccessDialog(
            RetryRequestRideAgain(presenter, vehicleObj)
        )
    }
}
