package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import dbx.weltavan.v9.car.new_ride_setting.logic.MediumDragLock
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetAnchors
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import dbx.weltavan.v9.car.new_ride_setting.logic.decideTargetStateByDistanceThreshold

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 車型列表巢狀滾動協調器，負責在 LARGE 狀態下調整 sheet 高度
 *
 * @param sheetState 當前 sheet 狀態
 * @param listState 車型列表狀態
 * @param isCollapsing 是否正在收起中
 * @param currentHeight 當前 sheet 高度（px）
 * @param sheetStateSnapshot 當前 sheet 狀態快照
 * @param smallHeightPxSnapshot 小面板高度（px）快照
 * @param mediumHeightPxSnapshot 中面板高度（px）快照
 * @param largeHeightPxSnapshot 大面板高度（px）快照
 * @param mediumDragLockSnapshot 中面板拖曳限制快照
 * @param largeHeightPx 大面板高度（px）
 * @param viewModel RideSettingViewModel 實例
 * @param scope CoroutineScope
 * @param currentHeightSnapshot 當前高度快照
 * @param mediumDragLock 中面板拖曳限制狀態
 * @param heightAnim 高度 Animatable
 * @param onSheetSettled sheet 狀態與高度穩定回呼
 * @param bottomPanelHeightPx 底部面板高度狀態
 */
internal class RideSettingNestedScrollConnection(
    private val sheetState: MutableState<SheetState>,
    private val listState: LazyListState,
    private val isCollapsing: MutableState<Boolean>,
    private val currentHeight: MutableState<Float>,
    private val sheetStateSnapshot: State<SheetState>,
    private val smallHeightPxSnapshot: State<Float>,
    private val mediumHeightPxSnapshot: State<Float>,
    private val largeHeightPxSnapshot: State<Float>,
    private val mediumDragLockSnapshot: State<MediumDragLock?>,
    private val largeHeightPx: Float,
    private val viewModel: RideSettingViewModel,
    private val scope: CoroutineScope,
    private val currentHeightSnapshot: State<Float>,
    private val mediumDragLock: MutableState<MediumDragLock?>,
    private val heightAnim: Animatable<Float, AnimationVector1D>,
    private val onSheetSettled: (SheetState, Int) -> Unit,
    private val bottomPanelHeightPx: MutableState<Int>
) : NestedScrollConnection {

    /**
     * 處理巢狀滾動前，決定是否協調 sheet 高度變化
     *
     * @param available 可用滾動量
     * @param source 滾動來源
     * @return 實際消化的滾動量
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only touch-drag deltas can shrink the sheet. Fling-driven scrolling passes straight
        // through to the list.
        if (source != NestedScrollSource.Drag) return Offset.Zero
        val currentState = sheetState.value
        when (currentState) {
            // LARGE 狀態，允許 sheet 隨下拉逐步收起（減小高度），狀態交給 onPreFling 決定
            SheetState.LARGE -> {
                // 列表在頂端時下拉，優先處理 sheet 縮小
                if (available.y > 0) {
                    // While the list can still scroll up, it keeps the drag, so the sheet stays at
                    // full height.
                    if (!listAtTop(listState)) return Offset.Zero
                    // onPreFling reads this flag to tell that a collapse drag is in progress and
                    // must be settled.
                    isCollapsing.value = true
                    // A downward drag has a positive y, so the height drops by that amount. For
                    // example, 800px with a 30px drag gives 770px.
                    val newH = currentHeight.value - available.y
                    val limitedH = restrictDragHeightByState(
                        mediumDragLockSnapshot,
                        sheetStateSnapshot.value,
                        newH,
                        smallHeightPxSnapshot.value,
                        mediumHeightPxSnapshot.value,
                        largeHeightPxSnapshot.value
                    )
                    // The full available.y is reported as consumed even when the limit changed the
                    // height by less, so the list never scrolls during a collapse drag.
                    currentHeight.value = limitedH

                    // 告訴系統我們消耗了這些 offset
                    return Offset(0f, available.y)
                }
                // Upward drags in LARGE are left to the list.
                return Offset.Zero
            }

            else -> return Offset.Zero
        }
    }

    /**
     * 巢狀滾動結束後不做處理，沿用預設行為
     *
     * @param available 可用滾動量
     * @return 實際消化的滾動量
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // 不在這裡決策，交給 onPreFling
        return super.onPostScroll(consumed, available, source)
    }

    /**
     * fling 結束後不做處理，沿用預設行為
     *
     * @param consumed 實際被消耗的 fling
     * @param available 未被消耗、仍可用的 fling
     * @return 這次認領的 fling 數值
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return super.onPostFling(consumed, available)
    }

    /**
     * fling 開始前，依目前高度決定 sheet 最終狀態
     *
     * @param available 可用 fling 值
     * @return 認領的 fling 值
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        val currentState = sheetState.value
        // This is read once, so the two branches below see the same value and at most one of them
        // runs.
        val isListAtTop = listAtTop(listState)
        var isAtTop = false
        // LARGE 且正在收起、列表在頂端時，由此決定最終狀態
        if (currentState == SheetState.LARGE && isCollapsing.value && isListAtTop) {
            isAtTop = true
        }
        // 列表不在頂端時取消收起，高度不足則回到 LARGE
        if (currentState == SheetState.LARGE && !isListAtTop) {
            isCollapsing.value = false
            // A height within 1px of the large height counts as already there, so float rounding
            // does not start a reset animation. With 1200px, a height of 1199.5 stays put, while
            // 1198 animates back to LARGE.
            if (currentHeight.value < largeHeightPx - 1f) {
                setSheetState(
                    viewModel,
                    scope,
                    sheetState,
                    smallHeightPxSnapshot,
                    mediumHeightPxSnapshot,
                    largeHeightPxSnapshot,
                    isCollapsing,
                    mediumDragLock,
                    heightAnim,
                    onSheetSettled,
                    currentHeight,
                    bottomPanelHeightPx,
                    SheetState.LARGE
                )
            }
        }

        if (isAtTop) {
            val finalState = decideTargetStateByDistanceThreshold(
                sheetStateSnapshot.value,
                currentHeightSnapshot.value,
                SheetAnchors(
                    smallHeightPxSnapshot.value,
                    mediumHeightPxSnapshot.value,
                    largeHeightPxSnapshot.value
                )
            )
            setSheetState(
                viewModel,
                scope,
                sheetState,
                smallHeightPxSnapshot,
                mediumHeightPxSnapshot,
                largeHeightPxSnapshot,
                isCollapsing,
                mediumDragLock,
                heightAnim,
                onSheetSettled,
                currentHeight,
                bottomPanelHeightPx,
                finalState
            )
            isCollapsing.value = false
            // Claiming the whole velocity stops the list from flinging after the sheet settles.
            return available
        }
        // This also covers the reset-to-LARGE path, so the list keeps its fling there.
        return Velocity.Zero
    }
}

/**
 * An empty list counts as being at the top. Up to 2px of scroll offset is still treated as
 * the top, as in RideSettingScreen.
 */
internal fun listAtTop(listState: LazyListState): Boolean {
    if (listState.layoutInfo.totalItemsCount == 0) return true
    if (listState.firstVisibleItemIndex != 0) return false
    return listState.firstVisibleItemScrollOffset <= 2
}

/**
 * The reachable range depends on the state the drag started from: SMALL grows at most to
 * MEDIUM, LARGE shrinks at most to MEDIUM, and MEDIUM follows the direction lock if one is set,
 * otherwise the full SMALL–LARGE range.
 */
internal fun restrictDragHeightByState(
    dragLock: State<MediumDragLock?>,
    current: SheetState,
    heightPx: Float,
    smallPx: Float,
    mediumPx: Float,
    largePx: Float,
): Float = when (current) {
    SheetState.SMALL -> heightPx.coerceIn(smallPx, mediumPx)
    SheetState.MEDIUM -> when (dragLock.value) {
        MediumDragLock.ToSmall -> heightPx.coerceIn(smallPx, mediumPx)
        MediumDragLock.ToLarge -> heightPx.coerceIn(mediumPx, largePx)
        null -> heightPx.coerceIn(smallPx, largePx)
    }
    SheetState.LARGE -> heightPx.coerceIn(mediumPx, largePx)
}

/**
 * Moves one step at a time (SMALL and LARGE pass through MEDIUM), then updates the state, the
 * drag flags and the view model at once. The height jumps to the target anchor after any
 * running animation is stopped. LARGE is never reported through onSheetSettled; other states
 * report the rounded height plus the bottom panel height.
 */
internal fun setSheetState(
    viewModel: RideSettingViewModel,
    scope: CoroutineScope,
    sheetState: MutableState<SheetState>,
    smallHeightPxSnapshot: State<Float>,
    mediumHeightPxSnapshot: State<Float>,
    largeHeightPxSnapshot: State<Float>,
    isCollapsing: MutableState<Boolean>,
    mediumDragLock: MutableState<MediumDragLock?>,
    heightAnim: Animatable<Float, AnimationVector1D>,
    onSheetSettled: (SheetState, Int) -> Unit,
    currentHeight: MutableState<Float>,
    bottomPanelHeightPx: MutableState<Int>,
    target: SheetState,
) {
    val finalState = when (sheetState.value) {
        SheetState.SMALL -> if (target == SheetState.LARGE) SheetState.MEDIUM else target
        SheetState.MEDIUM -> target
        SheetState.LARGE -> if (target == SheetState.SMALL) SheetState.MEDIUM else target
    }
    val targetHeight = when (finalState) {
        SheetState.SMALL -> smallHeightPxSnapshot.value
        SheetState.MEDIUM -> mediumHeightPxSnapshot.value
        SheetState.LARGE -> largeHeightPxSnapshot.value
    }
    sheetState.value = finalState
    isCollapsing.value = false
    mediumDragLock.value = null
    viewModel.onSheetStateChanged(finalState)
    scope.launch {
        if (heightAnim.isRunning) {
            heightAnim.stop()
        }
        heightAnim.snapTo(currentHeight.value)
        currentHeight.value = targetHeight
        if (finalState == SheetState.LARGE) return@launch
        onSheetSettled(finalState, targetHeight.roundToInt() + bottomPanelHeightPx.value)
    }
}
