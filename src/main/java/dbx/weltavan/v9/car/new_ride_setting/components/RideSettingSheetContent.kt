/*
 * Renders the ride-setting sheet content: a drag handle, a hint row, category tabs in LARGE, and a
 * lazy list of grouped items whose layout depends on SheetState. Vertical drags are not applied
 * here. They go to onDragHandleGesture and onDragEnd, and the caller feeds the resulting height
 * back as sheetVisibleHeightPx, which sizes the list outside LARGE. In LARGE the tab row and the
 * list follow each other both ways, and isTabClickScrolling stops the two directions from
 * fighting. A keyed effect scrolls the selected item, or the first item, into view when loading
 * finishes, when the sheet state changes, or when the visible height changes in SMALL or MEDIUM.
 * In SMALL, the header height plus the measured card height is reported through
 * onSmallContentHeightChangedPx.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.car.new_ride_setting.RideSettingHint
import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem
import dbx.weltavan.v9.car.new_ride_setting.carcompose.RideSettingTopHintsRow
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingListUiModel
import dbx.weltavan.v9.car.new_ride_setting.model.groupItems
import dbx.weltavan.v9.car.new_ride_setting.shimmer.RideSettingHintBadgeShimmer
import kotlinx.coroutines.launch

@Composable
fun RideSettingSheetContent(
    items: List<RideSettingItem>,
    rideSettingHint: RideSettingHint,
    onItemClick: (RideSettingItem) -> Unit,
    sheetState: SheetState,
    listState: LazyListState,
    sheetVisibleHeightPx: Float,
    onDragHandleGesture: (dragAmountY: Float) -> Unit,
    onDragEnd: (velocity: Float) -> Unit,
    onCarFareInfoClick: () -> Unit,
    isChecked: Boolean,
    isLoading: Boolean = false,
    onSmallContentHeightChangedPx: (Float) -> Unit = {},
    onCheckedChange: (Boolean) -> Unit,
) {
    // Scope for the list and tab scrolls started from gesture callbacks, tab clicks and effects,
    // which cannot suspend themselves.
    val scope = rememberCoroutineScope()
    val tabRowState = rememberLazyListState()
    // These snapshots give long-lived pointerInput lambdas and effects the latest parameter values
    // without restarting them.
    val isLoadingSnapshot by rememberUpdatedState(isLoading)
    val sheetStateSnapshot by rememberUpdatedState(sheetState)
    val onSmallContentHeightChangedPxSnapshot by rememberUpdatedState(onSmallContentHeightChangedPx)

    // Id of the first item with isSelected, or null when none is selected; recomputed whenever a
    // new items list instance arrives.
    val selectedId by remember(items) {
        derivedStateOf { items.firstOrNull { it.isSelected }?.id }
    }
    val allItems by remember(items) {
        derivedStateOf { items }
    }

    // ===== 縮小時 (SMALL) 統一標示的 ID =====
    val minimizedId = remember(allItems, sheetState) {
        // Kept as a State and passed on unread to every row. In SMALL it resolves to the selected
        // id, else the first item's id, else null. For example, [A, B selected] gives B and [A, B]
        // gives A. In any other state it is null.
        derivedStateOf {
            if (sheetState != SheetState.SMALL) {
                null
            } else {
                // 優先「已選」；若沒有已選，用第一筆；再不行才 null
                allItems.firstOrNull { it.isSelected }?.id
                    ?: allItems.firstOrNull()?.id
            }
        }
    }

    // 非展開時，整塊內容可拖曳調整高度
    val dragModifier = if (sheetStateSnapshot != SheetState.LARGE && !isLoadingSnapshot) {
        // Keyed on sheetState, so detection restarts with a new VelocityTracker when the state
        // changes. Consuming each change keeps the drag from reaching the list below.
        Modifier.pointerInput(sheetState) {
            val velocityTracker = VelocityTracker()
            detectVerticalDragGestures(
                onDragEnd = { onDragEnd(velocityTracker.calculateVelocity().y) },
                onVerticalDrag = { change, dy ->
                    velocityTracker.addPosition(change.uptimeMillis, change.position)
                    onDragHandleGesture(dy)
                    change.consume()
                }
            )
        }
    } else Modifier

    // 展開時，從標題區拖曳可收合；拖曳期間維持列表位置
    val largeOuterDragModifier = if (sheetState == SheetState.LARGE && !isLoadingSnapshot) {
        // While the header is dragged in LARGE, each move re-pins the list to its current first
        // item and offset, so the list holds its position while the sheet height changes.
        Modifier.pointerInput(sheetState, listState) {
            val velocityTracker = VelocityTracker()
            detectVerticalDragGestures(
                onDragEnd = { onDragEnd(velocityTracker.calculateVelocity().y) },
                onVerticalDrag = { change, dy ->
                    velocityTracker.addPosition(change.uptimeMillis, change.position)
                    val firstIndex = listState.firstVisibleItemIndex
                    val firstOffset = listState.firstVisibleItemScrollOffset
                    scope.launch { listState.scrollToItem(firstIndex, firstOffset) }
                    onDragHandleGesture(dy)
                    change.consume()
                }
            )
        }
    } else Modifier

    // Grouped rows (headers and items) built by groupItems. The flag is true only in LARGE.
    val listAll by remember(allItems, sheetState) {
        derivedStateOf {
            groupItems(allItems, sheetState == SheetState.LARGE)
        }
    }

    // ===== Tabs（固定順序；LARGE 才用）=====
    val tabs by remember(allItems) {
        // Tab labels prefer categoryName over categoryKey, drop blanks and keep the first-seen
        // order. For example, names [null, "X", "X"] with keys ["a", "b", "c"] give ["a", "X"].
        derivedStateOf {
            allItems
                .map { it.categoryName ?: it.categoryKey ?: "" }
                .filter { it.isNotBlank() }
                .distinct()
        }
    }
    // Saveable, so the chosen tab survives recreation. The flag below is true only while a tab
    // click is animating the list.
    var selectedTabIndex by rememberSaveable { mutableStateOf(0) }
    var isTabClickScrolling by remember { mutableStateOf(false) }

    // ===== 項目 → Header 對應（LARGE 才用）=====
    val headerIndexByTitle by remember(listAll, tabs, sheetState) {
        // Maps each header title to its first row index. putIfAbsent keeps the earliest index when
        // titles repeat. Outside LARGE the map is empty.
        derivedStateOf {
            if (sheetState != SheetState.LARGE) {
                emptyMap<String, Int>()
            } else {
                val map = mutableMapOf<String, Int>()
                listAll.forEachIndexed { idx, ui ->
                    if (ui is RideSettingListUiModel.Header) map.putIfAbsent(ui.title, idx)
                }
                map
            }
        }
    }

    // ===== 目前可視區所屬的分類標題（LARGE 才用）=====
    val currentGroupTitle by remember(listAll, listState, sheetState) {
        // Walks back from the first visible row to the nearest Header. With headers at rows 0 and
        // 5 and row 7 first visible, the result is row 5's title. An empty list gives 0 downTo 0,
        // getOrNull returns null, and the result is null.
        derivedStateOf {
            if (sheetState != SheetState.LARGE) return@derivedStateOf null
            (listState.firstVisibleItemIndex.coerceIn(0, (listAll.size - 1).coerceAtLeast(0)) downTo 0)
                .mapNotNull { idx -> listAll.getOrNull(idx) }
                .filterIsInstance<RideSettingListUiModel.Header>()
                .firstOrNull()?.title
        }
    }


    // 初次進入或 tabs 變動時，確保 selectedTabIndex 合法
    LaunchedEffect(sheetState, tabs) {
        // Falls back to the first tab when the saved index no longer fits the current tab list.
        if (sheetState != SheetState.LARGE) return@LaunchedEffect
        if (selectedTabIndex !in tabs.indices) selectedTabIndex = 0
    }
    // 列表捲動時同步選取的分頁
    LaunchedEffect(currentGroupTitle, tabs, sheetState) {
        if (sheetState != SheetState.LARGE) return@LaunchedEffect
        // Skipped during a tab-click scroll, so the headers passed on the way do not flip the
        // selection back and forth.
        if (isTabClickScrolling) return@LaunchedEffect
        val title = currentGroupTitle ?: return@LaunchedEffect
        val idx = tabs.indexOf(title)
        if (idx >= 0 && idx != selectedTabIndex) {
            selectedTabIndex = idx
            // The tab row follows the list, and its selected tab is centered in its viewport.
            scope.launch { centerTabInViewport(tabRowState, idx, 0) }
        }
    }

    // Height of the whole header column (handle, hints, tabs). It stays 0 until the first layout.
    var headerHeightPx by remember { mutableStateOf(0) }

    // Held as a MutableState so that row content can write the measured minimized card height into
    // it.
    val minimizedCardHeightPxState = remember { mutableStateOf(0) }
    val minimizedCardHeightPx by minimizedCardHeightPxState

    val density = LocalDensity.current
    // Null in LARGE, so the list takes weight(1f). Otherwise it is the visible sheet height minus
    // the header, clamped at 0. For example, 600px visible minus a 200px header gives 400px,
    // converted to dp.
    val dragAreaMinHeight by remember(sheetState, sheetVisibleHeightPx, headerHeightPx) {
        derivedStateOf {
            if (sheetState == SheetState.LARGE) {
                null // 展開頁不限制高度
            } else {
                // 異動當下高度 - 提示列高度，若為負值則給 0
                with(density) {
                    (sheetVisibleHeightPx - headerHeightPx).coerceAtLeast(0f).toDp()
                }
            }
        }
    }



    // 只在狀態真的變化時才捲動
    var previousSheetState by remember { mutableStateOf(sheetState) }
    // Starts false, so a first composition that is already loaded does not count as a finished
    // load.
    var previousIsLoading by remember { mutableStateOf(false) }
    var previousDisplayedHeightPx by remember { mutableStateOf(sheetVisibleHeightPx) }

    // Keys include sheetVisibleHeightPx, so this runs on every height change during a drag.
    LaunchedEffect(sheetState, selectedId, allItems, isLoading, sheetVisibleHeightPx) {
        if (items.isEmpty()) return@LaunchedEffect

        // Ends early when nothing can be targeted. The previous* values below then stay as they
        // were, so a transition is still detected on a later run.
        val targetId = selectedId ?: items.firstOrNull()?.id ?: return@LaunchedEffect
        // Index into listAll, which includes header rows, so it is not the same as the index in
        // items.
        val targetIndex = listAll.indexOfFirst { it is RideSettingListUiModel.Item && it.data.id == targetId }
        if (targetIndex < 0) return@LaunchedEffect

        // 1) 載入完成 → 聚焦
        if (previousIsLoading && !isLoading) {
            // A load finish and a state change in the same run both scroll, one after the other.
            bringIndexToTopOrVisible(listState, targetIndex)
        }

        // 2) 狀態變 → 聚焦
        if (sheetState != previousSheetState) {
            bringIndexToTopOrVisible(listState, targetIndex)
        }

        // 3) 可視高度改變（S/M 拖曳時）→ 保持聚焦
        if (sheetState == SheetState.SMALL || sheetState == SheetState.MEDIUM) {
            // 這裡使用 sheetVisibleHeightPx 當作顯示高度輸入
            if (sheetVisibleHeightPx != previousDisplayedHeightPx) {
                // Stored before scrolling, so the same height does not trigger the scroll again.
                previousDisplayedHeightPx = sheetVisibleHeightPx
                bringIndexToTopOrVisible(listState, targetIndex)
            }
        }

        // Recorded only at the end, so both checks above compare against the values from the
        // previous run.
        previousSheetState = sheetState
        previousIsLoading = isLoading
    }

    // ===== UI =====
    Box(Modifier.fillMaxWidth().then(dragModifier)) {
        Column(Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(largeOuterDragModifier)
                    .onSizeChanged {
                        // Feeds dragAreaMinHeight and the height reported in SMALL.
                        headerHeightPx = it.height
                    }
            ) {
                // The drag-handle bar: 40×4dp and rounded.
                Box(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Box(
                        Modifier
                            .align(Alignment.Center)
                            .size(40.dp, 4.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(gray300)
                    )
                }
                if (!isLoading) {
                    // The hint row stays composed in SMALL but gets visible = false there. It
                    // shows the item matching selectedId.
                    RideSettingTopHintsRow(
                        rideSettingHint = rideSettingHint,
                        item = allItems.find { it.id == selectedId },
                        visible = sheetState != SheetState.SMALL
                    )
                } else {
                    RideSettingHintBadgeShimmer()
                }

                // 多類別 Tabs（只在完全展開時顯示）
                if (sheetState == SheetState.LARGE) {
                    // Selecting a tab sets the guard flag, centers the tab and animates the list
                    // to that category's header. The finally block clears the flag even if the
                    // animation is cancelled, and a label with no header clears it right away.
                    RideSettingCategoryTabs(
                        tabs = tabs,
                        selectedTabIndex = selectedTabIndex,
                        tabRowState = tabRowState,
                        onTabClick = { idx, label ->
                            if (idx in tabs.indices) {
                                isTabClickScrolling = true
                                selectedTabIndex = idx
                                scope.launch {
                                    centerTabInViewport(tabRowState, idx, 0)
                                }
                                val headerIdx = headerIndexByTitle[label]
                                if (headerIdx != null) {
                                    scope.launch {
                                        try {
                                            listState.animateScrollToItem(headerIdx)
                                        } finally {
                                            isTabClickScrolling = false
                                        }
                                    }
                                } else {
                                    isTabClickScrolling = false
                                }
                            }
                        }
                    )
                    Spacer(Modifier.width(16.dp))
                }
            }

            // 縮小 (SMALL) 時回報標題區與卡片所需的總高度
            LaunchedEffect(sheetState, headerHeightPx, minimizedCardHeightPx) {
                // Reports the header height plus the card height plus 16dp of spacing (8dp twice),
                // only once both heights are measured. At density 2, 200 + 300 + 32 gives 532px.
                if (sheetState != SheetState.SMALL) return@LaunchedEffect
                if (headerHeightPx > 0 && minimizedCardHeightPx > 0) {
                    val spacingPx = with(density) { (8.dp * 2).toPx() }
                    val totalVisible = headerHeightPx.toFloat() + minimizedCardHeightPx + spacingPx
                    onSmallContentHeightChangedPxSnapshot(totalVisible)
                }
            }

            // 列表
            val listHeight = dragAreaMinHeight
            // Users can scroll the list only in LARGE. In other states it moves only through the
            // scroll calls in this file.
            LazyColumn(
                modifier = if (listHeight == null) {
                    Modifier.fillMaxWidth().weight(1f)
                } else {
                    Modifier.fillMaxWidth().height(listHeight)
                },
                state = listState,
                contentPadding = PaddingValues(bottom = 17.dp),
                userScrollEnabled = sheetState == SheetState.LARGE
            ) {
                if (isLoading) {
                    // Five shimmer placeholders take the place of rows while loading.
                    items(5) { RideSettingHintBadgeShimmer() }
                } else {
                    val list = listAll
                    // The "header-" and "item-" prefixes keep header keys and item keys distinct
                    // even when a headKey equals an item id.
                    itemsIndexed(
                        list,
                        key = { _, model ->
                            when (model) {
                                is RideSettingListUiModel.Header -> "header-${model.headKey}"
                                is RideSettingListUiModel.Item -> "item-${model.data.id}"
                            }
                        }
                    ) { index, _ ->
                        with(RideSettingListItemContent(
                            list, sheetState, onItemClick, listState, scope, isChecked, onCheckedChange, rideSettingHint,
                            onCarFareInfoClick, minimizedId, minimizedCardHeightPxState, rememberUpdatedState(list)
                        )) { Content(index) }
                    }
                }
            }
        }
    }
}

// 將指定分頁捲到分頁列中央；不在可視範圍時直接捲到該分頁
internal suspend fun centerTabInViewport(state: LazyListState, index: Int, indexOffset: Int) {
    // Computes how far the tab's center is from the viewport's center and scrolls by that amount.
    // With a 0..400 viewport (center 200) and a tab at offset 300 with size 80 (center 340), it
    // scrolls by 140.
    val layout = state.layoutInfo
    val viewportCenter = (layout.viewportStartOffset + layout.viewportEndOffset) / 2
    val targetIndex = index + indexOffset
    val info = layout.visibleItemsInfo.firstOrNull { it.index == targetIndex }
    // A tab that is not laid out has no offset to measure, so the row scrolls it to the start
    // instead.
    if (info == null) {
        state.animateScrollToItem(targetIndex)
        return
    }
    val tabCenter = info.offset + info.size / 2
    val delta = (tabCenter - viewportCenter).toFloat()
    state.animateScrollBy(delta)
}

/**
 * Scrolls the row to the top of the viewport first, then checks the new layout and retries with an
 * offset if the row is still not visible.
 */
internal suspend fun bringIndexToTopOrVisible(
    state: LazyListState,
    globalIndex: Int
) {
    if (globalIndex < 0) return

    // 版面尚無項目時不捲動
    val info = state.layoutInfo
    // With no items in the layout there is nothing to scroll to.
    if (info.totalItemsCount <= 0) return

    // 先嘗試置頂
    state.animateScrollToItem(globalIndex, 0)

    // 二次保險：若還不在可視範圍，改為讓項目落在視窗約 1/3 高度處
    val layoutInfo = state.layoutInfo
    val isVisible = layoutInfo.visibleItemsInfo.any { it.index == globalIndex }
    if (!isVisible) {
        // The offset aims to place the item's center about one third down the viewport, using the
        // first visible row's size. A 300px viewport and a 60px row give 100 - 30 = 70, passed as
        // -70.
        val viewportHeight = (layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset)
        val itemHeight = layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
        val targetOffset = if (itemHeight > 0) (viewportHeight / 3) - (itemHeight / 2) else 0
        state.animateScrollToItem(
            index = globalIndex,
            scrollOffset = -targetOffset.coerceAtLeast(0)
        )
    }
}

/**
 * Returns true only in MEDIUM, and only when the item is the last visible row, the row just above
 * it, or beyond.
 */
internal fun shouldAutoScrollTopForMedium(
    state: LazyListState,
    sheetState: SheetState,
    itemIndex: Int
): Boolean {
    val visibleItemsInfo = state.layoutInfo.visibleItemsInfo
    // 只在 MEDIUM（中等）狀態下啟用置頂行為
    if (sheetState != SheetState.MEDIUM) return false
    if (visibleItemsInfo.isEmpty()) return false

    // 項目接近可視範圍底部時才置頂
    val lastVisibleIndex = visibleItemsInfo.maxOf { it.index }
    // If visible rows run from 3 to 8, item indices 7 and above return true.
    return itemIndex >= (lastVisibleIndex - 1)
}
