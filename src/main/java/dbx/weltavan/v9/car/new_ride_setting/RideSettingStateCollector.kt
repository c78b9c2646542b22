/*
 * Starts one coroutine in the given scope that runs the fragment's UI-event collector, and
 * cancelling the scope ends it.
 */
package dbx.weltavan.v9.car.new_ride_setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hands the view model's UI events to the fragment's handleUiEvent for as long as [scope] lives.
 */
internal fun RideSettingFragment.collectRideSettingState(scope: CoroutineScope) {
    scope.launch { RideSettingUiEventCollector(this@collectRideSettingState).collectUiEvents() }
}
