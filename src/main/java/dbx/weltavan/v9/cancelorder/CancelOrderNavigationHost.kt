package dbx.weltavan.v9.cancelorder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import dbx.weltavan.v9.airport.AirportDescriptionScreen
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderBottomSheetViewModel

/**
 * Switches between the cancel-order screen and the airport description page in place, with no nav
 * controller.
 */
@Composable
fun CancelOrderNavigationHost(
    viewModel: CancelOrderBottomSheetViewModel,
    isShowCancelWarning: Boolean,
    onConfirm: (jobId: String, reverseMode: Int, hasWarning: Boolean) -> Unit,
    closeCallBack: () -> Unit,
) {
    // rememberSaveable keeps the chosen page across configuration changes and saved-state restore.
    val show2AirportDestinationPage = rememberSaveable {
        mutableStateOf(false)
    }

    if (show2AirportDestinationPage.value) {
        // Keyed on the state holder so the child receives the same callback instance on each
        // recomposition.
        val hide = remember(show2AirportDestinationPage) {
            {
                show2AirportDestinationPage.value = false
            }
        }
        AirportDescriptionScreen(
            onTextClicked = hide,
        )
    } else {
        val show = remember(show2AirportDestinationPage) {
            {
                show2AirportDestinationPage.value = true
            }
        }
        CancelOrderScreen(
            viewModel = viewModel,
            isShowCancelWarning = isShowCancelWarning,
            onConfirm = onConfirm,
            show2AirportDestinationPage = show,
            closeCallBack = closeCallBack,
        )
    }
}
