/*
 * Writes each SheetState a flow emits into a Compose MutableState, so readers of that state see
 * the latest forced value.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import kotlinx.coroutines.flow.FlowCollector

internal class ForcedSheetStateCollector(
    private val forcedSheetStateDelegate: MutableState<SheetState?>,
) : FlowCollector<SheetState> {
    override suspend fun emit(value: SheetState) {
        forcedSheetState = value
    }
    /**
     * Reads and writes go straight through to forcedSheetStateDelegate's value via the
     * getValue/setValue delegates.
     */
    private var forcedSheetState by forcedSheetStateDelegate
}
