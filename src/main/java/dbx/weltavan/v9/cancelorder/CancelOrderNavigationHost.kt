/*
 * Shows either the cancel-order screen or the airport description screen, switching on one
 * saveable boolean. The cancel screen's plan-description click sets the flag, and the airport
 * screen's back action clears it. All other callbacks and the view model pass straight through to
 * the cancel screen.
 */
package dbx.weltavan.v9.cancelorder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource

import dbx.weltavan.R

import dbx.weltavan.v9.airport.AirportDescriptionScreen
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderViewModel

@Composable
fun CancelOrderNavigationHost(
    viewModel: CancelOrderViewModel,
    isShowCancelWarning: Boolean,
    onConfirm: (jobId: String, reverseMode: Int?, hasWarning: Boolean?) -> Unit,
    closeCallBack: () -> Unit,
) {
    // rememberSaveable keeps the flag across configuration changes, so the airport page stays open
    // after rotation.
    val show2AirportDestinationPage = rememberSaveable {
        mutableStateOf(false)
    }

    if (show2AirportDestinationPage.value) {
        // Keyed on the state holder, which never changes, so each recomposition gets the same
        // lambda instance.
        val hide = remember(show2AirportDestinationPage) {
            {
                show2AirportDestinationPage.value = false
            }
        }
        AirportDescriptionScreen(
            serviceAreaText = stringResource(R.string.airport_taxi_manual_limit_taoyuan_airport_pickup_to_mainland),
            onBack = hide,
        )
    } else {
        val show = remember(show2AirportDestinationPage) {
            {
                show2AirportDestinationPage.value = true
            }
        }
        CancelOrderScreen(
            viewModel = viewModel,
            showFeeSection = isShowCancelWarning,
            onConfirm = onConfirm,
            onPlanDescriptionClick = show,
            closeCallBack = closeCallBack,
        )
    }
}
