/*
 * Click handler that reports the item through onItemClick first, then launches a list scroll only
 * when the sheet is MEDIUM and shouldAutoScrollTopForMedium agrees for index.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.foundation.lazy.LazyListState
import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ClickWithAutoScrollAction(
    private val onItemClick: (RideSettingItem) -> Unit,
    private val item: RideSettingItem,
    private val sheetState: SheetState,
    private val index: Int,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
        if (sheetState == SheetState.MEDIUM && shouldAutoScrollTopForMedium(listState, sheetState, index)) {
            // The scroll runs in a new coroutine, so invoke returns without waiting for it.
            scope.launch { bringIndexToTopOrVisible(listState, index) }
        }
    }
}
