/*
 * Requests a ride again for the vehicle captured at construction; the retry dialog runs it after a
 * successful not-into-car report.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.VehicleObj

@Suppress("ConvertLambdaToReference")
internal class SwitchQueryRetryRequestAction(
    private val presenter: RideCarPresenter,
    private val vehicleObj: VehicleObj,
) : () -> Unit {
    override fun invoke() {
        presenter.requestRideAgain(vehicleObj)
    }
}
