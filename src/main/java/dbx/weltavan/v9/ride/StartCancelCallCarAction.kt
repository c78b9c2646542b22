package dbx.weltavan.v9.ride

// Leaves the trip chat room, hides the switch-ride control and goes back.
@Suppress("ConvertLambdaToReference")
internal class StartCancelCallCarAction(
    private val presenter: RideCarPresenter,
) : () -> Unit {
    override fun invoke() {
        // jobId is null when currentVehicleObj is unset.
        presenter.chatWaitTripPresenter.leaveChatRoomViaSocketIO(presenter.currentVehicleObj?.jobId)
        presenter.contractView?.setSwitchRideVisible(isVisible = false)
        // Pops back last, after the chat and switch control are handled.
        presenter.popBack()
    }
}
