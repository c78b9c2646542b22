/*
 * Launches both fragment collectors as separate child coroutines, so neither collection blocks the
 * other.
 */
package dbx.weltavan.v9.car.new_ride_setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.collectRideSettingFlows(fragment: RideSettingFragment) {
    launch { fragment.collectRideSettingState(this) }
    launch { fragment.collectReservationDataValid() }
}
