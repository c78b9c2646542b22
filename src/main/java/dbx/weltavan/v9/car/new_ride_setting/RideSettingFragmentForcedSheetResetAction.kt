/*
 * Clears a forced sheet state held in a Compose MutableState by writing null, a value
 * ForcedSheetStateCollector itself never writes.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState

internal class RideSettingFragmentForcedSheetResetAction(
    private val forcedSheetStateDelegate: MutableState<SheetState?>,
) : Function0<Unit> {

    private var forcedSheetState by forcedSheetStateDelegate

    override fun invoke() {
        forcedSheetState = null
    }
}
