/*
 * Callback that asks the presenter to request a ride again for the vehicle given at construction.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.VehicleObj

class RetryRequestRideAgain (
    private val presenter: RideCarPresenter,
    private val vehicleObj: VehicleObj
): () -> Unit {
    override fun invoke() {
        presenter.requestRideAgain(vehicleObj)
    }
}
