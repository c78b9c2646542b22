/*
 * Feeds the fragment's forced sheet-state event flow into a Compose MutableState, one emitted
 * value at a time.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.MutableState
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState

internal class ForcedSheetStateCollection(
    private val fragment: RideSettingFragment,
    private val forcedSheetStateDelegate: MutableState<SheetState?>,
) {
    /**
     * Suspends while the flow is collected, so it must run inside a coroutine.
     */
    suspend fun collectForcedSheetState() {
        fragment.forceSheetStateEvents.collect(
            ForcedSheetStateCollector(forcedSheetStateDelegate)
        )
    }
}
