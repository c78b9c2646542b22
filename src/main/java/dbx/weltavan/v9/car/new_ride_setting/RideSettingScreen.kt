package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.LocateButton
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.Transparent
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.car.new_ride_setting.components.BackButton
import dbx.weltavan.v9.car.new_ride_setting.components.InsuranceView
import dbx.weltavan.v9.car.new_ride_setting.components.RideSettingAcceptOtherCarOverlay
import dbx.weltavan.v9.car.new_ride_setting.components.RideSettingSheetContent
import dbx.weltavan.v9.car.new_ride_setting.components.TemporaryBottomPanel
import dbx.weltavan.v9.car.new_ride_setting.logic.MediumDragLock
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetAnchors
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import dbx.weltavan.v9.car.new_ride_setting.logic.decideTargetStateByDistanceThreshold
import dbx.weltavan.v9.car.new_ride_setting.shimmer.TemporaryBottomPanelShimmer
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Bottom sheet with three anchors (SMALL, MEDIUM, LARGE) stacked above a bottom panel. The sheet
 * is always laid out at LARGE height and pushed down by an offset, so changing its height only
 * moves it and never remeasures the content.
 */
@Composable
fun RideSettingScreen(
    model: RideSettingViewModel = koinViewModel(),
    topInset: Dp,
    onBackClick: () -> Unit = {},
    onSettingClick: () -> Unit = {},
    onRideTypeClick: () -> Unit = {},
    onTimeClick: () -> Unit = {},
    onPaymentClick: () -> Unit = {},
    onLocateClick: () -> Unit = {},
    onCarFareInfoClick: () -> Unit,
    onMultipleClick: () -> Unit = {},
    onRemarkClick: () -> Unit = {},
    onSettingsConfirm: (String, String) -> Unit = { _, _ -> },
    onSettingsSelect: (String, String) -> Unit = { _, _ -> },
    onSheetSettled: (SheetState, Int) -> Unit = { _, _ -> },
    // 外部指定的 sheet 狀態
    state: SheetState? = null,
    onSheetStateConsumed: () -> Unit = {},
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val uiState by model.uiState.collectAsStateWithLifecycle()
        val viewState by model.rideSettingViewState.collectAsStateWithLifecycle()
        val density = LocalDensity.current

        // 取得目前選取的項目
        val selectedItem = uiState.rideSettingItems.firstOrNull { it.isSelected }

        // 取得選取項目的 ID
        val selectedId = selectedItem?.id

        // 從 Map 中取得對應的 checked 狀態
        val checked = selectedId?.let { uiState.acceptOtherCheckCarMap[it] } ?: false

        val context = LocalContext.current

        val weltaVanV9Toast by remember { mutableStateOf(WeltaVanV9Toast()) }

        val haptic = LocalHapticFeedback.current

        // Starts at 150dp in pixels until the panel reports its real size.
        var bottomPanelHeightPx by remember { mutableStateOf(150.dpToPx()) }

        // 以 bottomPanelHeightPx 得出底 bar 的 Dp 高度
        val bottomPanelHeight: Dp = if (bottomPanelHeightPx == 0) {
            150.dp
        } else with(density) { bottomPanelHeightPx.toDp() }

        // 扣掉底 bar 後的可用高度
        val availableHeight = maxHeight - bottomPanelHeight

        // LARGE：可用高度再扣掉 topInset
        val largeDp: Dp = (availableHeight - topInset).coerceAtLeast(0.dp)

        // SMALL：最多 150.dp，且不高過 LARGE
        val smallDp: Dp = min(150.dp, largeDp)

        // MEDIUM anchor：隨底 bar 變化，且不高過 LARGE；並貼齊 small
        val mediumDefaultDp: Dp = (maxHeight * 0.68f - bottomPanelHeight)
            .coerceIn(smallDp, largeDp)

        // 像素值（供拖曳/吸附用）
        val smallHeightPx = with(density) { smallDp.toPx() }
        val mediumHeightPx = with(density) { mediumDefaultDp.toPx() }
        val largeHeightPx = with(density) { largeDp.toPx() }

        // 內容量測出的 SMALL 高度
        var measuredSmallHeightPx by remember { mutableStateOf<Float?>(null) }

        // SMALL 錨點：依內容高度，介於 small 與 medium 之間
        val smallAnchorPx = (measuredSmallHeightPx ?: smallHeightPx).coerceIn(smallHeightPx, mediumHeightPx)

        var sheetState by remember { mutableStateOf(SheetState.MEDIUM) }

        // 連續高度控制
        var currentHeightPx by remember { mutableStateOf(mediumHeightPx) }

        val heightAnim = remember { Animatable(mediumHeightPx) }

        val coroutineScope = rememberCoroutineScope()

        val listState = rememberLazyListState()

        var isDraggingSheet by remember { mutableStateOf(false) }

        // MEDIUM 拖曳方向鎖
        var mediumDragLock by remember { mutableStateOf<MediumDragLock?>(null) }

        // The nested-scroll connection and the drag lambdas outlive a single composition. Reading
        // these wrappers gives them the current anchors and height instead of the values captured
        // when they were created.
        val latestSheetState by rememberUpdatedState(sheetState)
        val latestSmallPx by rememberUpdatedState(smallAnchorPx)
        val latestMediumPx by rememberUpdatedState(mediumHeightPx)
        val latestLargePx by rememberUpdatedState(largeHeightPx)
        val latestCurrentHeightPx by rememberUpdatedState(currentHeightPx)
        val latestDragLock by rememberUpdatedState(mediumDragLock)

        val currentSelectedItem by remember(uiState.rideSettingItems) {
            derivedStateOf { uiState.rideSettingItems.firstOrNull { it.isSelected } }
        }

        // SMALL 或載入中時不顯示
        val acceptOtherCarTitle = currentSelectedItem
            ?.takeIf { it.acceptOtherCar }
            ?.acceptOtherCarTitle
            ?.takeIf { it.isNotBlank() }
            ?.takeIf { sheetState != SheetState.SMALL && !uiState.isLoading }

        // Uses selectedItemId, not the isSelected flag used above.
        val selectedItemTitle = uiState.rideSettingItems
            .firstOrNull { it.id == uiState.selectedItemId }
            ?.title
            ?.takeIf { it.isNotBlank() }

        fun anchorOfSnapshot(target: SheetState): Float = when (target) {
            SheetState.SMALL -> latestSmallPx
            SheetState.MEDIUM -> latestMediumPx
            SheetState.LARGE -> latestLargePx
        }

        // The reachable range depends on the state the drag started from. SMALL can only grow up
        // to MEDIUM, and LARGE can only shrink down to MEDIUM. MEDIUM uses the direction lock if
        // one is set, otherwise the full SMALL–LARGE range. The lock comes from latestDragLock,
        // not from a parameter.
        fun restrictDragHeightByState(
            current: SheetState,
            heightPx: Float,
            smallPx: Float,
            mediumPx: Float,
            largePx: Float,
        ): Float = when (current) {
            SheetState.SMALL -> heightPx.coerceIn(smallPx, mediumPx)
            SheetState.MEDIUM -> when (latestDragLock) {
                MediumDragLock.ToSmall -> heightPx.coerceIn(smallPx, mediumPx)
                MediumDragLock.ToLarge -> heightPx.coerceIn(mediumPx, largePx)
                null -> heightPx.coerceIn(smallPx, largePx)
            }
            SheetState.LARGE -> heightPx.coerceIn(mediumPx, largePx)
        }

        // 一次只移動一階（SMALL 與 LARGE 之間需經過 MEDIUM）
        fun restrictToStepTransition(current: SheetState, target: SheetState): SheetState = when (current) {
            SheetState.SMALL -> if (target == SheetState.LARGE) SheetState.MEDIUM else target
            SheetState.MEDIUM -> target
            SheetState.LARGE -> if (target == SheetState.SMALL) SheetState.MEDIUM else target
        }

        // The state, the drag flags and the model are updated synchronously. Any running animation
        // is stopped first, so displayedHeightPx falls back to currentHeightPx. The height then
        // jumps straight to the target anchor.
        fun setSheetState(requested: SheetState) {
            val finalState = restrictToStepTransition(sheetState, requested)
            val target = anchorOfSnapshot(finalState)
            sheetState = finalState
            isDraggingSheet = false
            mediumDragLock = null
            model.onSheetStateChanged(sheetState)
            coroutineScope.launch {
                if (heightAnim.isRunning) {
                    heightAnim.stop()
                }
                heightAnim.snapTo(currentHeightPx)
                currentHeightPx = target
                // LARGE is never reported through onSheetSettled. Other states report the sheet
                // height rounded, plus the bottom panel height. For example, an anchor of 394.6px
                // with a 300px panel reports 695.
                if (finalState == SheetState.LARGE) return@launch
                onSheetSettled(finalState, target.roundToInt() + bottomPanelHeightPx)
            }
        }

        // An empty list counts as being at the top. Up to 2px of scroll offset is still treated as
        // the top.
        fun listAtTop(): Boolean {
            if (listState.layoutInfo.totalItemsCount == 0) return true
            if (listState.firstVisibleItemIndex != 0) return false
            return listState.firstVisibleItemScrollOffset <= 2
        }

        // 底 bar 高度變動時，重新對齊目前狀態的高度
        LaunchedEffect(bottomPanelHeightPx) {
            val target = when (sheetState) {
                SheetState.SMALL -> smallAnchorPx
                SheetState.MEDIUM -> mediumHeightPx
                SheetState.LARGE -> largeHeightPx
            }
            currentHeightPx = target
            if (sheetState != SheetState.LARGE) {
                onSheetSettled(sheetState, target.roundToInt() + bottomPanelHeightPx)
            }
        }

        // SMALL 錨點變動時跟著調整高度
        LaunchedEffect(smallAnchorPx, sheetState) {
            if (sheetState != SheetState.SMALL) return@LaunchedEffect
            if (heightAnim.isRunning) {
                heightAnim.stop()
            }
            currentHeightPx = smallAnchorPx
            onSheetSettled(SheetState.SMALL, smallAnchorPx.roundToInt() + bottomPanelHeightPx)
        }

        // 外部指定狀態
        LaunchedEffect(state) {
            if (state == null) return@LaunchedEffect
            setSheetState(state)
            onSheetStateConsumed()
        }

        LaunchedEffect(sheetState) {
            if (sheetState != SheetState.LARGE) {
                isDraggingSheet = false
            }
        }

        // LARGE 時，列表在頂端往下拉改為拖曳 sheet
        val nestedConnection = remember(sheetState) {
            if (sheetState != SheetState.LARGE) {
                null
            } else {
                object : NestedScrollConnection {
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        // A downward pull with the list at the top starts a sheet drag. Once
                        // dragging, every vertical delta moves the sheet instead of the list.
                        val dragging = isDraggingSheet || (available.y > 0f && listAtTop())
                        if (!dragging) return Offset.Zero
                        // At full height, an upward scroll is left for the list, so the sheet
                        // cannot grow past LARGE.
                        if (available.y < 0f && latestCurrentHeightPx >= largeHeightPx) return Offset.Zero
                        isDraggingSheet = true
                        currentHeightPx = restrictDragHeightByState(
                            latestSheetState,
                            latestCurrentHeightPx - available.y,
                            latestSmallPx,
                            latestMediumPx,
                            latestLargePx,
                        )
                        // Consuming the whole delta keeps the list from scrolling while the sheet
                        // moves.
                        return Offset(0f, available.y)
                    }

                    /**
                     * Returning the full velocity stops the list from flinging after a sheet drag
                     * has settled the sheet.
                     */
                    override suspend fun onPreFling(available: Velocity): Velocity {
                        if (!isDraggingSheet) return Velocity.Zero
                        setSheetState(
                            decideTargetStateByDistanceThreshold(
                                latestSheetState,
                                latestCurrentHeightPx,
                                SheetAnchors(latestSmallPx, latestMediumPx, latestLargePx),
                            )
                        )
                        return available
                    }
                }
            }
        }

        // 動畫中以動畫值為準，否則用目前高度
        val displayedHeightPx by remember {
            derivedStateOf {
                if (heightAnim.isRunning) heightAnim.value else currentHeightPx
            }
        }

        // Example: LARGE at 1000px with a displayed height of 600px shifts the sheet 400px down.
        val sheetOffsetPx = (largeHeightPx - displayedHeightPx).coerceAtLeast(0f)

        // Reads sheetState through derivedStateOf, so the scrim is 0.5 only in LARGE and absent
        // otherwise.
        val scrimAlpha by remember(displayedHeightPx, mediumHeightPx, largeHeightPx) {
            derivedStateOf {
                if (sheetState == SheetState.LARGE) 0.5f else 0f
            }
        }

        val overlaysVisible by remember { derivedStateOf { sheetState != SheetState.LARGE } }

        val locateButtonAlpha by animateFloatAsState(
            targetValue = if (overlaysVisible && uiState.isShowLocateButton) 1f else 0f,
            animationSpec = tween(durationMillis = 150),
            label = "locateButtonAlpha"
        )

        val insuranceViewAlpha by animateFloatAsState(
            targetValue = if (overlaysVisible && uiState.isShowInsuranceView) 1f else 0f,
            animationSpec = tween(durationMillis = 150),
            label = "insuranceViewAlpha"
        )

        // 保存 Insurance 的高度
        var insuranceViewHeightPx by remember { mutableStateOf(0) }

        // 保存定位按鈕的高度
        var locateButtonHeightPx by remember { mutableStateOf(0) }

        // sheet 頂端的 y 座標
        val sheetTopPx = (with(density) { availableHeight.toPx() } - displayedHeightPx).roundToInt()

        val showAcceptOtherCar = acceptOtherCarTitle != null
        val acceptOtherCarAnim = remember { Animatable(if (showAcceptOtherCar) 1f else 0f) }
        var acceptOtherCarVisible by remember { mutableStateOf(showAcceptOtherCar) }
        var acceptOtherCarText by remember { mutableStateOf("") }

        // 保留最後的文字，讓淡出時仍有內容
        LaunchedEffect(acceptOtherCarTitle) {
            if (acceptOtherCarTitle != null) {
                acceptOtherCarText = acceptOtherCarTitle
            }
        }

        // The overlay is made visible before fading in, and hidden only after the fade-out
        // completes. acceptOtherCarText keeps the last title so the fading overlay still has text.
        LaunchedEffect(showAcceptOtherCar, uiState.isLoading) {
            if (showAcceptOtherCar && !uiState.isLoading) {
                acceptOtherCarVisible = true
                acceptOtherCarAnim.animateTo(1f)
            } else {
                acceptOtherCarAnim.animateTo(0f)
                acceptOtherCarVisible = false
            }
        }

        // Deltas of this size or smaller never set the MEDIUM direction lock.
        val dragLockThresholdPx = 0.5f

        Box(modifier = Modifier.fillMaxSize()) {
            if (scrimAlpha > 0f) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = scrimAlpha))
                )
            }

            BackButton(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 10.dp, top = topInset),
                onBackClick
            )

            val sheetModifier = Modifier
                .fillMaxWidth()
                .padding(bottom = bottomPanelHeight)
                .height(largeDp)
                .offset { IntOffset(0, sheetOffsetPx.roundToInt()) }
                .align(Alignment.BottomCenter)

            Surface(
                modifier = nestedConnection?.let { sheetModifier.nestedScroll(it) } ?: sheetModifier,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = Color.White,
                elevation = 6.dp,
            ) {
                RideSettingSheetContent(
                    uiState.rideSettingItems,
                    uiState.rideSettingHint,
                    { item ->
                        val shouldVibrate = !item.isAD && !item.isDisable && item.id != uiState.selectedItemId
                        model.updateSelectedItem(item.id)
                        if (shouldVibrate) {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                    },
                    sheetState,
                    listState,
                    displayedHeightPx,
                    { delta ->
                        val dragState = latestSheetState
                        val heightPx = latestCurrentHeightPx
                        // MEDIUM 時依第一次拖曳方向鎖定範圍
                        if (dragState == SheetState.MEDIUM && latestDragLock == null && abs(delta) > dragLockThresholdPx) {
                            mediumDragLock = if (delta > 0f) MediumDragLock.ToSmall else MediumDragLock.ToLarge
                        }
                        // Dragging the sheet from LARGE scrolls the list back to the first item,
                        // so the content starts from its top.
                        if (sheetState == SheetState.LARGE) {
                            if (listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0) {
                                coroutineScope.launch { listState.scrollToItem(0) }
                            }
                            isDraggingSheet = true
                        }
                        currentHeightPx = restrictDragHeightByState(
                            dragState,
                            heightPx - delta,
                            latestSmallPx,
                            latestMediumPx,
                            latestLargePx,
                        )
                    },
                    { _ ->
                        setSheetState(
                            decideTargetStateByDistanceThreshold(
                                latestSheetState,
                                latestCurrentHeightPx,
                                SheetAnchors(latestSmallPx, latestMediumPx, latestLargePx),
                            )
                        )
                    },
                    onCarFareInfoClick,
                    checked,
                    uiState.isLoading,
                    { contentHeightPx ->
                        val clampedPx = contentHeightPx.coerceAtLeast(smallHeightPx).coerceAtMost(mediumHeightPx)
                        if (measuredSmallHeightPx != null) {
                            // 變化超過 1px 才更新
                            if (abs((measuredSmallHeightPx ?: 0f) - clampedPx) > 1f) {
                                measuredSmallHeightPx = clampedPx
                            }
                        } else {
                            measuredSmallHeightPx = clampedPx
                        }
                    },
                    { isChecked ->
                        if (selectedId != null) {
                            model.setAcceptOtherCarChecked(selectedId, isChecked)
                        }
                    },
                )
            }

            val locateButtonGapPx = with(LocalDensity.current) { 12.dp.toPx() }.toInt()

            // 定位按鈕貼在 sheet 上方
            Surface(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .graphicsLayer { alpha = locateButtonAlpha }
                    .padding(end = 10.dp)
                    .onSizeChanged { locateButtonHeightPx = it.height }
                    .offset { IntOffset(0, sheetTopPx - locateButtonHeightPx - locateButtonGapPx) }
                    .shadow(2.dp, RoundedCornerShape(12.dp)),
                color = Transparent,
            ) {
                LocateButton(onLocateClick, R.string.return_to_the_boarding_location)
            }

            InsuranceView(insuranceViewHeightPx, sheetTopPx, insuranceViewAlpha) { size ->
                insuranceViewHeightPx = size.height
            }

            // 顯示時位於底 bar 上方，隱藏時往下滑出
            val acceptOtherCarOffsetY =
                -bottomPanelHeight - 12.dp + (24.dp + bottomPanelHeight) * (1f - acceptOtherCarAnim.value)

            if (acceptOtherCarVisible && !uiState.isLoading) {
                RideSettingAcceptOtherCarOverlay(
                    acceptOtherCarText,
                    checked,
                    { isChecked ->
                        if (selectedId != null) {
                            model.setAcceptOtherCarChecked(selectedId, isChecked)
                        }
                    },
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp)
                        .offset(y = acceptOtherCarOffsetY),
                )
            }

            // The shimmer uses the last measured panel height, because only the real panel reports
            // its size.
            if (uiState.isLoading) {
                // Loading 狀態（顯示 shimmer 佔位）
                TemporaryBottomPanelShimmer(
                    Modifier
                        .fillMaxWidth()
                        .height(bottomPanelHeight)
                        .align(Alignment.BottomCenter)
                )
            } else {
                // 已載入，顯示正常底 bar 面板
                TemporaryBottomPanel(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .onSizeChanged { bottomPanelHeightPx = it.height }
                        .align(Alignment.BottomCenter),
                    uiState.isShowRemarkAlready,
                    uiState.isShowSelectMultiple,
                    uiState.buttonType,
                    uiState.bookingTime,
                    uiState.multipleSettingUIModel?.vehiclesNumber,
                    selectedItemTitle,
                    uiState.timeButtonType,
                    uiState.paymentSettingUIModel,
                    uiState.mSelectedPaymentId,
                    model.getIsEnablePaymentPage(),
                    uiState.isEnableCallCarButton,
                    onSettingClick,
                    onRideTypeClick,
                    onTimeClick,
                    onPaymentClick,
                    { model.showReservationFlow() },
                )
            }
        }

        // 依 ViewState 導頁或顯示提示
        LaunchedEffect(viewState) {
            when (val current = viewState) {
                is RideSettingViewState.ShowToast -> weltaVanV9Toast.showToast(context, context.getString(current.stringId, current.string))
                else -> return@LaunchedEffect
            }
            model.resetRideSettingViewState()
        }

        // 首次進入時回報一次目前的 sheet 狀態
        var hasReportedInitialSheet by remember { mutableStateOf(false) }
        // currentHeightPx still holds the MEDIUM height captured on first composition, so that is
        // the first height reported.
        LaunchedEffect(Unit) {
            if (hasReportedInitialSheet) return@LaunchedEffect
            hasReportedInitialSheet = true
            model.onSheetStateChanged(sheetState)
            onSheetSettled(sheetState, currentHeightPx.roundToInt() + bottomPanelHeightPx)
        }

        if (uiState.isPickupConfirmLoading) {
            ProgressDialog()
        }
    }
}

@Preview(name = "RideSettingSheet - Large", widthDp = 360, heightDp = 800, showBackground = true)
@Composable
fun RideSettingScreenPreview() {
    val items = RideSettingTestData.rideSettingItems
    MaterialTheme {
        Box(modifier = Modifier.height(800.dp)) {
            val listState = rememberLazyListState()
            var acceptOtherCar by rememberSaveable { mutableStateOf(false) }
            Column(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.weight(1f)) {
                    RideSettingSheetContent(
                        items,
                        RideSettingHint(true, fixedFareTitle = "固定車資說明", fareDescription = "多元車資說明"),
                        {},
                        SheetState.LARGE,
                        listState,
                        with(LocalDensity.current) { 800.dp.toPx() },
                        {},
                        {},
                        {},
                        false,
                    ) {}
                }

                // OverlayView pinned above bottom bar
                RideSettingAcceptOtherCarOverlay(
                    "附近無車時，擴大尋找多元計程車",
                    acceptOtherCar,
                    { acceptOtherCar = it },
                    Modifier.padding(start = 16.dp, end = 16.dp),
                )

                Spacer(modifier = Modifier.height(16.dp))
                // 底 bar
                TemporaryBottomPanel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp),
                    onTimeClick = {},
                )
            }
        }
    }
}
