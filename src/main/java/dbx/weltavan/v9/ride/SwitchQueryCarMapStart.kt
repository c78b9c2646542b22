/*
 * Starts the view's car-map query job, then calls reportPassengerGetIntoCar with true and the
 * vehicle, passing SwitchQueryInitOnCarAction and SwitchQueryNoOp1 as callbacks.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.VehicleObj

class SwitchQueryCarMapStart(
    private val presenter: RideCarPresenter,
    private val vehicleObj: VehicleObj
): () -> Unit {
    override fun invoke() {
        presenter.contractView?.startCallCarMapQueryJob()
        presenter.reportPassengerGetIntoCar(
            true,
            vehicleObj,
            SwitchQueryInitOnCarAction(presenter),
            SwitchQueryNoOp1
        )
    }
}
