/*
 * Reports the sheet's first settled state to the view model and the callback, guarded by a flag
 * the caller keeps.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.MutableState

import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState

import kotlin.math.roundToInt

/**
 * Report the initial settled sheet state and its total height only once.
 */
internal fun notifyInitialSheetSettled(
    viewModel: RideSettingViewModel,
    onSheetSettled: (state: SheetState, heightPx: Int) -> Unit,
    hasSentInitialSheetSettled: MutableState<Boolean>,
    currentHeight: MutableState<Float>,
    sheetState: MutableState<SheetState>,
    bottomPanelHeightPx: MutableState<Int>
) {
    if (hasSentInitialSheetSettled.value) return

    // Example: a height of 412.6 px rounds to 413, and with a 120 px bottom panel the callback
    // gets 533.
    val heightPx = currentHeight.value.roundToInt()
    viewModel.onSheetStateChanged(sheetState.value)
    onSheetSettled(
        sheetState.value,
        heightPx + bottomPanelHeightPx.value
    )
    // Set last, so if a call above throws, the next call tries again.
    hasSentInitialSheetSettled.value = true
}
