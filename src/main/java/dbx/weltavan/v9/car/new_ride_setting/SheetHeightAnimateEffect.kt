/*
 * When the sheet is SMALL and the stored height is more than 1px from the small target, stops and
 * pins the animation, stores the target directly and reports the settled total height.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import kotlin.math.abs
import kotlin.math.roundToInt

internal suspend fun sheetHeightAnimateEffect(
    smallHeightPx: Float,
    heightAnim: Animatable<Float, AnimationVector1D>,
    onSheetSettled: (SheetState, Int) -> Unit,
    sheetState: MutableState<SheetState>,
    currentHeight: MutableState<Float>,
    bottomPanelHeightPx: MutableState<Int>
) {
    val isSmallState = sheetState.value == SheetState.SMALL
    if (!isSmallState) return
    val targetHeightPx = smallHeightPx
    if (abs(currentHeight.value - targetHeightPx) <= 1f) return
    if (heightAnim.isRunning) heightAnim.stop()
    heightAnim.snapTo(currentHeight.value)
    currentHeight.value = targetHeightPx
    // Rounds the height before adding the panel: 300.6 with a panel of 80 reports 381.
    onSheetSettled(
        sheetState.value,
        targetHeightPx.roundToInt() + bottomPanelHeightPx.value
    )
}
