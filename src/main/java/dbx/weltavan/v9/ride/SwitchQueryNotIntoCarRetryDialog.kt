package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.VehicleObj

// Success action of SwitchQueryCancelledRetryAction: shows the dialog, then requests a ride again
@Suppress("ConvertLambdaToReference")
internal class SwitchQueryNotIntoCarRetryDialog(
    private val presenter: RideCarPresenter,
    private val vehicleObj: VehicleObj,
) : () -> Unit {
    override fun invoke() {
        // The retry runs only from the dialog action; a null contractView skips dialog and retry.
        presenter.contractView?.reportNotIntoCarSuccessDialog(SwitchQueryRetryRequestAction(presenter, vehicleObj))
    }
}
