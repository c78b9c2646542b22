package dbx.weltavan.v9.ride

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.model.api_object.VehicleObj

// Logs the "回報未上車" event and reports that the passenger did not get into the car
@Suppress("ConvertLambdaToReference")
internal class SwitchQueryCancelledAction(
    private val vehicleObj: VehicleObj,
    private val presenter: RideCarPresenter,
) : () -> Unit {
    override fun invoke() {
        // Logged before the report is sent, so the event counts even when reporting fails.
        setMixpanelEventForSuccessCancelled("回報未上車", vehicleObj)

        // Unlike the retry action, success only pops back after the dialog.
        presenter.reportPassengerGetIntoCar(
            isGetIn = false,
            currentVehicleObj = vehicleObj,
            onSuccess = SwitchQueryNotIntoCarDialogAlt(presenter),
            onFail = SwitchQueryNoOp3,
        )
    }
}
