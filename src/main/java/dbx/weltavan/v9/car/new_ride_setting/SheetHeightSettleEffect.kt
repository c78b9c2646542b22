/*
 * Picks the target height for the current sheet state. If the stored height is more than 1px off,
 * it adopts the target directly, without animating. Non-LARGE states then report the rounded sum
 * of that height and the bottom panel.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.MutableState
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import kotlin.math.abs
import kotlin.math.roundToInt

internal suspend fun sheetHeightSettleEffect(
    smallHeightPx: Float,
    mediumHeightPx: Float,
    largeHeightPx: Float,
    onSheetSettled: (SheetState, Int) -> Unit,
    sheetState: MutableState<SheetState>,
    currentHeight: MutableState<Float>,
    bottomPanelHeightPx: MutableState<Int>
) {
    val targetHeightPx = when (sheetState.value) {
        SheetState.SMALL -> smallHeightPx
        SheetState.MEDIUM -> mediumHeightPx
        SheetState.LARGE -> largeHeightPx
    }
    if (abs(currentHeight.value - targetHeightPx) > 1f) {
        currentHeight.value = targetHeightPx
        // For LARGE the height is updated without a report. For MEDIUM, 400.4 with a panel of 80
        // reports 480.
        if (sheetState.value != SheetState.LARGE) {
            onSheetSettled(
                sheetState.value,
                (currentHeight.value + bottomPanelHeightPx.value).roundToInt()
            )
        }
    }
}
