/*
 * After a successful report, shows the not-into-car dialog whose callback stops the map query and
 * requests the ride again.
 */
package dbx.weltavan.v9.ride_multitask

import dbx.weltavan.v9.base.model.api_object.VehicleObj

internal class ReportQuestionNotIntoCarCallback(
    private val presenter: RideMultitaskPresenter,
    private val vehicleObj: VehicleObj
) : () -> Unit {

    override fun invoke() {
        presenter.view?.reportNotIntoCarSuccessDialog(
            ReportQuestionRetrySearchCallback(presenter, vehicleObj)
        )
    }
}
