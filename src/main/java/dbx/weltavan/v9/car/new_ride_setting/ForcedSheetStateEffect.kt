/*
 * Applies a pending forced sheet state once. A non-null target that differs from the current state
 * is passed to setSheetState together with the shared height, lock and animation states, and
 * onSheetStateConsumed is called afterwards. A target that already equals the current state is
 * reported consumed without any change, so the caller is told in both non-null cases.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import dbx.weltavan.v9.car.new_ride_setting.logic.MediumDragLock
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import kotlinx.coroutines.CoroutineScope

internal suspend fun forcedSheetStateEffect(
    forcedSheetState: SheetState?,
    onSheetStateConsumed: () -> Unit,
    sheetState: MutableState<SheetState>,
    viewModel: RideSettingViewModel,
    scope: CoroutineScope,
    smallHeightPxSnapshot: State<Float>,
    mediumHeightPxSnapshot: State<Float>,
    largeHeightPxSnapshot: State<Float>,
    isCollapsing: MutableState<Boolean>,
    mediumDragLock: MutableState<MediumDragLock?>,
    heightAnim: Animatable<Float, AnimationVector1D>,
    onSheetSettled: (SheetState, Int) -> Unit,
    currentHeight: MutableState<Float>,
    bottomPanelHeightPx: MutableState<Int>
) {
    // A null request returns here, before the consumed callback, so nothing is reported.
    val targetState = forcedSheetState ?: return
    if (targetState == sheetState.value) {
        onSheetStateConsumed()
        return
    }
    setSheetState(
        viewModel = viewModel,
        scope = scope,
        sheetState = sheetState,
        smallHeightPxSnapshot = smallHeightPxSnapshot,
        mediumHeightPxSnapshot = mediumHeightPxSnapshot,
        largeHeightPxSnapshot = largeHeightPxSnapshot,
        isCollapsing = isCollapsing,
        mediumDragLock = mediumDragLock,
        heightAnim = heightAnim,
        onSheetSettled = onSheetSettled,
        currentHeight = currentHeight,
        bottomPanelHeightPx = bottomPanelHeightPx,
        target = targetState
    )
    // Runs only after setSheetState returns, so the request is reported consumed after the state
    // change has been applied.
    onSheetStateConsumed()
}
