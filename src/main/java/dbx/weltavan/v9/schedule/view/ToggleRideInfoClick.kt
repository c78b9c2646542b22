/*
 * Flips one card's ride-info open flag in a snapshot state list, so Compose redraws whatever reads
 * it.
 */
package dbx.weltavan.v9.schedule.view

import androidx.compose.runtime.snapshots.SnapshotStateList

class ToggleRideInfoClick(
    private val openRideInfoList: SnapshotStateList<Boolean>,
    private val index: Int
) : Function0<Unit>{
    override fun invoke() {
        openRideInfoList[index] = !openRideInfoList[index]
    }
}
