/*
 * Turns a one-shot RideSettingViewState into its UI action, such as a dialog, a page or a toast,
 * then asks the view model to reset the state so the same event is not handled twice.
 */
package dbx.weltavan.v9.car.new_ride_setting

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import dbx.weltavan.v9.base.widget.WeltaVanV9Toast

fun handleRideSettingViewState(
    rideSettingViewState: State<RideSettingViewState?>,
    startPickTimeDialog: () -> Unit,
    startReservationHintPage: () -> Unit,
    startDeleteRemarkDialog: (cacheRemark: String?, memoForDriver: String?) -> Unit,
    context: Context,
    startAutoInsertRemarkDialog: (memoForDriver: String?, cacheRemark: String?) -> Unit,
    viewModel: RideSettingViewModel,
    toastState: MutableState<WeltaVanV9Toast>
) {
    // A null state means there is no pending event, and returning here also skips the reset.
    when (val state = rideSettingViewState.value ?: return) {
        is RideSettingViewState.PickTimeDialog -> startPickTimeDialog()
        is RideSettingViewState.StartReservation -> startReservationHintPage()
        is RideSettingViewState.StartDeleteRemarkDialog -> startDeleteRemarkDialog(state.cacheRemark, state.memoForDriver)
        is RideSettingViewState.ShowToast -> toastState.value
            .showToast(context, context.getString(state.stringId, state.string))

        is RideSettingViewState.StartAutoInsertRemarkDialog -> startAutoInsertRemarkDialog(state.memoForDriver, state.cacheRemark)
    }
    // Runs after every non-null branch.
    viewModel.resetRideSettingViewState()
}
