/*
 * Collects the ride setting flows only while the view is STARTED; stopping cancels collection and
 * restarting launches it again.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun RideSettingFragment.observeWhenStarted() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectRideSettingFlows(this@observeWhenStarted)
    }
}
