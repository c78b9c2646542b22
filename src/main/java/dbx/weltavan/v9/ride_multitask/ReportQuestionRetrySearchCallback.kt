/*
 * Final step of the retry-search chain: stops the call-car map query, then asks the presenter to
 * request the ride again.
 */
package dbx.weltavan.v9.ride_multitask

import dbx.weltavan.v9.base.model.api_object.VehicleObj

internal class ReportQuestionRetrySearchCallback(
    private val presenter: RideMultitaskPresenter,
    private val vehicleObj: VehicleObj
) : () -> Unit {

    override fun invoke() {
        presenter.view?.stopCallCarMapQueryJob()
        presenter.requestRideAgain(vehicleObj)
    }
}
