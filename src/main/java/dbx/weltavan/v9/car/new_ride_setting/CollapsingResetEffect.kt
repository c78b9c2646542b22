/*
 * Clears the collapsing flag whenever the sheet is not LARGE, so the flag can stay set only while
 * the sheet is large.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.MutableState
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState

internal suspend fun collapsingResetEffect(
    sheetState: MutableState<SheetState>,
    isCollapsing: MutableState<Boolean>
) {
    if (sheetState.value != SheetState.LARGE) {
        isCollapsing.value = false
    }
}
