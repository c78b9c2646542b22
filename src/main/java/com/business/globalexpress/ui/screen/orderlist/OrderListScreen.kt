/*
 * Shows orders in two tabs, ongoing and history, driven by the uiState flow of OrderListViewModel.
 * The public OrderListScreen collects that state, ties pause and resume to polling and reloads,
 * and passes plain values and callbacks to a private stateless overload. That overload draws the
 * TabRow with unread-count badges and picks the list for OrderListTab by comparing
 * selectedTabIndex against Kind values, so tab positions and Kind.value must line up. OrderListTab
 * adds pull-to-refresh and chooses between the list, a spinner and an empty view. Tab clicks,
 * pulls and resumes all end in model.getOrderList, with the tab index passed as kind.
 */
package com.business.globalexpress.ui.screen.orderlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.OrderInfo
import com.business.globalexpress.data.model.api.enum_.Kind
import com.business.globalexpress.ui.components.common.ListEmptyView
import com.business.globalexpress.ui.components.order.OrderCard
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.Body_2
import com.business.globalexpress.ui.theme.Caption_1
import com.business.globalexpress.ui.theme.Gray400
import com.business.globalexpress.ui.theme.Gray50
import com.business.globalexpress.ui.theme.Gray500
import com.business.globalexpress.ui.theme.PrimaryRed
import com.business.globalexpress.ui.theme.Subtitle_1
import com.business.globalexpress.ui.theme.White
import com.business.globalexpress.utils.LifecycleEffect
import com.weltavan.compose.ui.components.common.AppBar
import org.koin.androidx.compose.koinViewModel


/** How many months back the history tab lists orders; shown in the footer below it. */
const val HISTORY_ORDER_QUERY_DAY_LIMIT_MONTH = 3

@Composable
fun OrderListScreen(
    modifier: Modifier = Modifier,
    model: OrderListViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onNavigateToOrderDetail: (orderUuid: String, noticeMsg: String, isPendingPage: Boolean) -> Unit
) {
    // The State object is kept rather than its value, so the remembered onResume lambda reads
    // uiState.value when it runs and sees the current isFirstLoad and selectedTabIndex, not values
    // captured at first composition.
    val uiState = model.uiState.collectAsState()
    // 取得生命週期擁有者，用來監聽生命週期事件
    val lifecycleOwner = LocalLifecycleOwner.current
    // 監聽生命週期事件變化
    LifecycleEffect(
        lifecycleOwner = lifecycleOwner,
        onPause = remember(model) { { model.cancelPolling() } },
        onResume = remember(model, uiState) {
            {
                // Resume always passes Kind.ONGOING.value here, whichever tab is selected; a tab
                // click at the callback below passes the newly selected index instead.
                model.controlPollingBasedOnTabSelection(kind = Kind.ONGOING.value)
                with(uiState.value) {
                    // On the first resume this only clears the flag and requests nothing. Every
                    // later resume, such as coming back from the detail screen, reloads the tab
                    // that is selected at that moment.
                    if (isFirstLoad) {
                        model.setFirstLoad(false)
                    } else {
                        // selectedTabIndex doubles as the kind argument, which only holds because
                        // tab positions are matched against Kind values when rendering.
                        model.getOrderList(kind = selectedTabIndex)
                    }
                }
            }
        },
    )
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            AppBar(
                title = stringResource(id = R.string.globalexpress_order_list_title),
                onNavigationClick = onNavigateUp
            )
        },
    ) { paddingValues ->
        uiState.value.run {
            // Resolves to the private overload by its parameter list. Reading uiState.value inside
            // the Scaffold content makes this block recompose on each state emission.
            OrderListScreen(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(color = Gray50),
                onGoingNewMessage = onGoingNewMessage,
                historyNewMessage = historyNewMessage,
                onGoingOrderList = onGoingOrderList,
                historyOrderList = historyOrderList,
                selectedTabIndex = selectedTabIndex,
                onTabSelected = remember(model) { { selectedIndex ->
                    model.setSelectedTabIndex(selectedIndex)
                    // The fetch runs on every click, including a click on the tab that is already
                    // selected, and this same callback also serves pull-to-refresh.
                    model.getOrderList(kind = selectedIndex)
                    // Runs after setSelectedTabIndex and the fetch, so polling is decided from the
                    // index just chosen.
                    model.controlPollingBasedOnTabSelection(kind = selectedIndex)
                } },
                isLoading = isLoading,
                onNavigateToOrderDetail = onNavigateToOrderDetail
            )
        }
    }
}

/**
 * Stateless rendering, everything it shows comes in as parameters, and user actions leave only
 * through onTabSelected and onNavigateToOrderDetail.
 */
@Composable
private fun OrderListScreen(
    modifier: Modifier = Modifier,
    onGoingNewMessage: Int?,
    historyNewMessage: Int?,
    onGoingOrderList: List<OrderInfo>?,
    historyOrderList: List<OrderInfo>?,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    isLoading: Boolean,
    onNavigateToOrderDetail: (orderUuid: String, noticeMsg: String, isPendingPage: Boolean) -> Unit
) {
    // Tab 標題列表
    val tabTitleList = listOf(
        stringResource(id = R.string.globalexpress_order_list_tab_conduct),
        stringResource(id = R.string.globalexpress_order_list_tab_history)
    )
    Column(modifier = modifier.fillMaxSize()) {
        // The TabRow indicator follows selectedTabIndex, so a click moves it only after the view
        // model updates the state and it flows back here.
        TabRow(
            selectedTabIndex = selectedTabIndex,
            backgroundColor = White,
            tabs = {
                tabTitleList.forEachIndexed { index, title ->
                    val selected = selectedTabIndex == index
                    // The click lambda is remembered per index, so each Tab keeps the same
                    // instance across recompositions unless onTabSelected changes.
                    Tab(
                        selected = selected,
                        onClick = remember(onTabSelected, index) { { onTabSelected(index) } },
                        content = {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(
                                    space = 4.dp,
                                    alignment = Alignment.CenterHorizontally
                                )
                            ) {
                                // Matches the selected flag above: the selected tab title is Black
                                // and the others are Gray400.
                                Text(
                                    text = title,
                                    style = Subtitle_1,
                                    color = if (selectedTabIndex == index) Black else Gray400,
                                    letterSpacing = 0.15.sp,
                                    textAlign = TextAlign.Center
                                )
                                // The badge count comes from matching the tab index to a Kind
                                // value, and any other index yields 0, which draws no badge.
                                with(
                                    when (index) {
                                        Kind.ONGOING.value -> onGoingNewMessage
                                        Kind.HISTORY.value -> historyNewMessage
                                        else -> 0
                                    }
                                ) {
                                    // Both null and 0 hide the badge. For example,
                                    // onGoingNewMessage = 3 draws a red circle with "3". The
                                    // circle stays 18dp whatever the number of digits.
                                    if (this != null && this != 0) {
                                        Box(
                                            modifier = Modifier
                                                .background(PrimaryRed, shape = CircleShape)
                                                .size(18.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // this@with is required because plain this inside the
                                            // Box content is the BoxScope, not the count.
                                            Text(
                                                text = this@with.toString(),
                                                letterSpacing = 0.sp,
                                                style = Caption_1.copy(
                                                    color = White,
                                                    textAlign = TextAlign.Center,
                                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
        )
        // There is no else branch, so an index matching neither Kind value leaves the area under
        // the tabs empty.
        when (selectedTabIndex) {
            Kind.ONGOING.value -> {
                // Refresh reuses onTabSelected with the current index, so a pull takes the same
                // path as a tab click: set the index, fetch, then adjust polling. Each branch is
                // its own call site, so switching tabs gives OrderListTab fresh remembered state.
                OrderListTab(
                    selectedTabIndex = selectedTabIndex,
                    list = onGoingOrderList,
                    onRefresh = remember(onTabSelected, selectedTabIndex) { { onTabSelected(selectedTabIndex) } },
                    isLoading = isLoading,
                    onNavigateToOrderDetail = onNavigateToOrderDetail
                )
            }

            Kind.HISTORY.value -> {
                OrderListTab(
                    selectedTabIndex = selectedTabIndex,
                    list = historyOrderList,
                    onRefresh = remember(onTabSelected, selectedTabIndex) { { onTabSelected(selectedTabIndex) } },
                    isLoading = isLoading,
                    onNavigateToOrderDetail = onNavigateToOrderDetail
                )
            }
        }
    }
}

/**
 * The opt-in covers the experimental pullRefresh APIs used below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OrderListTab(
    modifier: Modifier = Modifier,
    selectedTabIndex: Int,
    list: List<OrderInfo>?,
    onRefresh: () -> Unit,
    isLoading: Boolean,
    onNavigateToOrderDetail: (orderUuid: String, noticeMsg: String, isPendingPage: Boolean) -> Unit
) {
    // Kept apart from isLoading so the top indicator shows only for a user pull, not for loads
    // started by tab clicks or resume.
    var pullRefreshing by remember { mutableStateOf(false) }

    LaunchedEffect(isLoading) {
        // 數據請求完成後結束刷新狀態
        if (pullRefreshing) {
            // The effect re-runs on every isLoading change. After a pull, pullRefreshing follows
            // isLoading, so the indicator disappears once loading turns false.
            pullRefreshing = isLoading
        }
    }

    // 記錄下拉刷新狀態
    val pullRefreshState = rememberPullRefreshState(
        refreshing = pullRefreshing,
        onRefresh = remember(onRefresh) {
            {
                // Set before calling onRefresh so the indicator appears at once, even before
                // isLoading changes.
                pullRefreshing = true
                onRefresh()
            }
        }
    )
    // zIndex(-1f) draws this box beneath its Column siblings, so the TabRow stays on top while the
    // list is pulled down.
    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
            .zIndex(-1f),
        contentAlignment = Alignment.Center
    ) {
        // null means nothing has loaded yet. An empty list still takes the LazyColumn branch and
        // shows no cards and no footer, so the empty view appears only for null.
        with(list) {
            if (this != null) {
                // The list follows the pull. For example, progress 0.5 shifts it down by 50
                // pixels.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer { translationY = pullRefreshState.progress * 100f },
                ) {
                    // One item is added per order. Only the last card gets a 25dp bottom padding,
                    // so it clears the bottom edge.
                    this@with.forEachIndexed { index, orderInfo ->
                        item {
                            OrderCard(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = if (index == this@with.size - 1) 25.dp else 0.dp
                                ),
                                kind = selectedTabIndex,
                                orderInfo = orderInfo,
                                onCheckOrder = onNavigateToOrderDetail
                            )
                        }
                        // On the history tab only, the footer is added once, right after the last
                        // card. For example, a list of 4 gets the footer after index 3.
                        if (selectedTabIndex == Kind.HISTORY.value && index == this@with.size - 1) {
                            item {
                                // The month limit fills the format argument of the footer string.
                                Text(
                                    text = stringResource(
                                        id = R.string.globalexpress_order_list_history_browse_more_content,
                                        HISTORY_ORDER_QUERY_DAY_LIMIT_MONTH
                                    ),
                                    color = Gray500,
                                    style = Body_2.copy(textAlign = TextAlign.Center),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(25.dp)
                                )
                            }
                        }
                    }
                }
            } else if (isLoading) {
                // The spinner shows only while no list has loaded yet. Once a list exists, later
                // reloads keep showing it.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            } else {
                // verticalScroll makes the empty view a scrolling container, so pull gestures
                // reach the pullRefresh modifier through nested scroll even when there is nothing
                // to list.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 32.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Defaults to the ongoing texts. Any index other than Kind.ONGOING.value
                    // switches to the history texts.
                    var emtpyTitle = R.string.globalexpress_order_list_tab_on_going_empty_title
                    var emtpyContent = R.string.globalexpress_order_list_tab_on_going_empty_content
                    if (selectedTabIndex != Kind.ONGOING.value) {
                        emtpyTitle = R.string.globalexpress_order_list_tab_history_empty_title
                        emtpyContent = R.string.globalexpress_order_list_history_empty_content
                    }
                    // The empty view starts 126dp below the top of the scrolling box.
                    ListEmptyView(
                        modifier = Modifier.padding(top = 126.dp),
                        image = R.drawable.globalexpress_order_list_blank_image_empty,
                        title = emtpyTitle,
                        subtitle = emtpyContent,
                        align = TextAlign.Center
                    )
                }
            }
        }

        // Drawn last so it sits above the list. It is driven by pullRefreshing, not isLoading, so
        // it appears only after a pull.
        PullRefreshIndicator(
            refreshing = pullRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
