package dbx.weltavan.v9.ride

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.model.api_object.VehicleObj

// Logs the "重新搜車" event and reports that the passenger did not get into the car
@Suppress("ConvertLambdaToReference")
internal class SwitchQueryCancelledRetryAction(
    private val vehicleObj: VehicleObj,
    private val presenter: RideCarPresenter,
) : () -> Unit {
    override fun invoke() {
        // Logged before the report is sent, so the event is recorded even if reporting fails.
        setMixpanelEventForSuccessCancelled("重新搜車", vehicleObj)

        // On failure nothing follows: no dialog and no retry.
        presenter.reportPassengerGetIntoCar(
            isGetIn = false,
            currentVehicleObj = vehicleObj,
            onSuccess = SwitchQueryNotIntoCarRetryDialog(presenter, vehicleObj),
            onFail = SwitchQueryNoOp2,
        )
    }
}
