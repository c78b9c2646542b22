/*
 * Passes pickup-confirm coordinator callbacks to RideSettingViewModel: the loading flag is written
 * into its ui state, and the open event is emitted as a UI event.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.car.new_ride_setting.coordinator.PickupConfirmFlowCoordinator
import kotlinx.coroutines.flow.update

/** PickupConfirm 協作流程的主流程輸出。 */
internal class PickupConfirmOutput(
    private val viewModel: RideSettingViewModel,
) : PickupConfirmFlowCoordinator.Output {
    override fun setLoading(isLoading: Boolean) {
        viewModel._uiState.update { it.copy(isLoading = isLoading) }
    }

    override fun openPickupConfirm(event: RideSettingUiEvent.OpenPickupConfirm) {
        viewModel.emitUiEvent(event)
    }

    override fun onPreparationFailed() {
        // Loading is reset before the error handler runs, so a failed preparation does not leave
        // the loading state on.
        viewModel._uiState.update { it.copy(isLoading = false) }
        viewModel.handlePickupConfirmPreparationError()
    }
}
