/*
 * Renders a record history screen: a top bar, a two-tab row and a horizontal pager whose pages
 * list ride-car records and payment records, grouped under sticky month headers. RecordListScreen
 * collects the view model's UI state and loading state, then passes the two lists and a set of
 * callbacks down to RecordScreen. RecordScreen reacts to the loading state with a spinner, a toast
 * or an error callback, and for each page picks between an empty view and a grouped list. The
 * selected tab is held in local state that follows the pager's current page and is also set when a
 * tab is tapped. The payment list is requested through a callback the first time the payment tab
 * is selected, not up front, and a preview feeds RecordScreen sample data without a view model.
 */
package dbx.weltavan.v9.record.fragment.record.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blueLoadingView
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.red50
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.record.fragment.record.RecordListApiLoadingState
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordListViewModel
import dbx.weltavan.v9.record.fragment.record.mvvm.RecordType
import dbx.weltavan.v9.record.model.HistoryRecordListUIModel
import dbx.weltavan.v9.record.model.RecordItemData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Entry composable. The view model supplies the lists, the loading state and the reset and toast
 * actions, while going back, opening a detail, fetching payments and showing errors are all handed
 * to the caller through the lambdas.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun RecordListScreen(
    viewModel: RecordListViewModel,
    titleBarCallBack: () -> Unit,
    detailCallBack: (recordType: Int, groupIndex: Int, itemIndex: Int, itemData: RecordItemData) -> Unit,
    postPayHistoryListApi: () -> Unit,
    errorMsgUi: (String) -> Unit
) {
    // uiState is delegated so its lists are read directly, but loadApiState is kept as a State
    // object and passed on unread, so RecordScreen reads its value itself.
    val uiState by viewModel.uiState.collectAsState()
    val loadApiState = viewModel.loadApiState.collectAsState()
    val context = LocalContext.current

    // The pager's page count is not set here; it comes from the count passed to HorizontalPager,
    // which is tabTitles.size, so 2.
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    // selectTab colors the tab labels and gates the payment branch in RecordScreen. It starts at
    // 0, the first page.
    var selectTab by remember { mutableStateOf(0) }
    // Keyed on pagerState, so one collector follows this pager. Because of distinctUntilChanged, a
    // swipe from page 0 to page 1 sets selectTab to 1 once, not on every frame of the swipe.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect {
            selectTab = it
        }
    }

    // The titles are resolved once from the context and remembered. Their order must match the
    // pager pages, because each index is later compared with RecordType.RIDE_CAR.value and
    // RecordType.PAYMENT.value.
    val tabTitles = remember {
        mutableStateListOf(
            context.getString(R.string.history_btn_title_call_car),
            context.getString(R.string.history_btnTitle_payRecord)
        )
    }

    Column(modifier = Modifier, Arrangement.Top, Alignment.Start) {
        WhiteTopAppBar(
            title = stringResource(R.string.common_title_record),
            showBack = true,
            onBack = titleBarCallBack
        )

        // The indicator follows pagerState.currentPage directly, while the label colors follow
        // selectTab, which the collector above keeps in step with the page.
        TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = white) {
            tabTitles.forEachIndexed { index, title ->
                val interactionSource = remember { MutableInteractionSource() }
                // indication = null removes the press ripple. A tap only launches the page scroll
                // in the remembered coroutine scope.
                Box(
                    modifier = Modifier
                        .height(34.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                scope.launch {
                                    // animateScrollToPage suspends until the animation finishes,
                                    // so selectTab is set after the move. The page change is also
                                    // seen by the snapshotFlow collector, so selectTab ends up at
                                    // index either way.
                                    pagerState.animateScrollToPage(index)
                                    selectTab = index
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The selected tab's label is black and the other is gray400. The 8dp bottom
                    // padding keeps the text above the TabRow indicator.
                    Text(
                        modifier = Modifier.padding(bottom = 8.dp),
                        text = title,
                        color = if (index == selectTab) black else gray400,
                        style = myTypography.subtitle1
                    )
                }
            }
        }

        // The view-model calls are wrapped in lambdas so RecordScreen does not depend on the view
        // model, which lets the preview call it with the default no-op lambdas.
        RecordScreen(
            state = loadApiState,
            pagerState = pagerState,
            selectedTab = selectTab,
            count = tabTitles.size,
            rideCarList = uiState.rideCarRecordList,
            paymentList = uiState.paymentRecordList,
            detailCallBack = detailCallBack,
            postPayHistoryListApi = postPayHistoryListApi,
            errorMsgUi = errorMsgUi,
            resetLoadingState = {
                viewModel.resetLoadingState()
            }, setToastState = { toast ->
                viewModel.setToastState(toast)
            }
        )
    }
}

/**
 * Draws the loading and toast side effects and the pager pages. Every input that the preview can
 * omit is nullable or has a default, and a null pagerState skips the pager entirely.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun RecordScreen(
    modifier: Modifier = Modifier,
    state: State<RecordListApiLoadingState?>? = null,
    pagerState: PagerState? = null,
    selectedTab: Int,
    count: Int,
    rideCarList: List<HistoryRecordListUIModel>? = null,
    paymentList: List<HistoryRecordListUIModel>? = null,
    detailCallBack: (recordType: Int, groupIndex: Int, itemIndex: Int, itemData: RecordItemData) -> Unit,
    postPayHistoryListApi: () -> Unit,
    errorMsgUi: (String) -> Unit = {},
    resetLoadingState: () -> Unit = {},
    setToastState: (WeltaVanV9Toast) -> Unit = {}
) {
    // Both list states are remembered here rather than inside the pager pages, so each list's
    // scroll position lasts as long as RecordScreen stays composed, across page switches.
    val rideCarListState = rememberLazyListState()
    val paymentListState = rememberLazyListState()
    // Flips to false the first time the payment branch runs, so the payment fetch is requested
    // once per RecordScreen composition.
    val isFirstPayment = remember { mutableStateOf(true) }
    // A single toast object is remembered and reused for every message.
    val toast = remember { mutableStateOf(WeltaVanV9Toast()) }
    val context = LocalContext.current

    // This is evaluated on every recomposition. The spinner is emitted alongside the pager below,
    // not in place of it, and the Error case calls errorMsgUi again on each recomposition while
    // the state stays Error.
    when (val value = state?.value) {
        is RecordListApiLoadingState.StartLoadingView -> SetLoadingView()

        is RecordListApiLoadingState.StartShowToast -> {
            // With a null msg, no toast is shown and nothing is passed to setToastState, but the
            // reset below still runs.
            value.msg?.let {
                toast.value.showToast(context, it)
                // The same remembered toast object is handed on only after it has been shown.
                setToastState(toast.value)
            }
            // The reset is asked for on every composition that sees StartShowToast, whether or not
            // a message was present.
            resetLoadingState()
        }

        is RecordListApiLoadingState.Error -> value.msg?.let { errorMsgUi(it) }

        else -> {}
    }

    // Pages exist only when a PagerState is supplied. In the preview it is created inline, and in
    // RecordListScreen it is the remembered one shared with the TabRow.
    pagerState?.let { state ->
        HorizontalPager(
            modifier = modifier.fillMaxSize(),
            count = count,
            state = state
        ) { page ->
            if (page == RecordType.RIDE_CAR.value) {
                // A null list and an empty list both show the empty view. For example, a freshly
                // loaded state with no ride-car records shows the illustration and the hint texts.
                if (rideCarList.isNullOrEmpty()) {
                    SetEmptyRecordView()
                } else {
                    // The page number is passed as recordType, so the card later compares it with
                    // the RecordType values to choose its status layout.
                    SetRecordListView(
                        state = rideCarListState, recordType = page, list = rideCarList,
                        detailCallBack = detailCallBack
                    )
                }
            } else if (selectedTab == RecordType.PAYMENT.value) {
                // The payment history is requested only once, the first time its tab is shown
                if (isFirstPayment.value) {
                    // The flag is cleared before the fetch so that the next composition of this
                    // page takes the else branch. During this pass the payment page draws nothing.
                    // The branch tests selectedTab, not page, so the payment page also stays blank
                    // while selectTab still holds the other tab.
                    isFirstPayment.value = false
                    // This is called during composition and only once, because isFirstPayment is
                    // remembered. The result is expected to come back through paymentList on a
                    // later recomposition.
                    postPayHistoryListApi()
                } else {
                    // After the one-time request, a null or empty payment list shows the same
                    // empty view as the ride-car page.
                    if (paymentList.isNullOrEmpty()) {
                        SetEmptyRecordView()
                    } else {
                        SetRecordListView(
                            state = paymentListState,
                            recordType = page,
                            list = paymentList,
                            detailCallBack = detailCallBack
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each group emits a sticky header and one lazy item that holds all of that group's cards. A
 * group's cards are therefore composed and scrolled as a single item, while only the headers
 * stick.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SetRecordListView(
    state: LazyListState,
    recordType: Int,
    list: List<HistoryRecordListUIModel>,
    detailCallBack: (recordType: Int, groupIndex: Int, itemIndex: Int, itemData: RecordItemData) -> Unit
) {

    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .background(gray50), state = state) {

        // groupIndex is shared by the header, which uses it for its vertical shift, and by the
        // cards, which use it for spacing and the footer.
        list.forEachIndexed { groupIndex, model ->
            stickyHeader {
                // A group with a null title still gets a sticky header slot, but it is empty.
                model.title?.let { MonthTitle(it, groupIndex) }
            }
            item {
                // Each pass renders contentData[itemIndex] through RecordListContent. The whole
                // contentData and the number of groups are passed so the card can tell whether it
                // is the last one in its group or in the whole list.
                model.contentData?.forEachIndexed { itemIndex, item ->
                    RecordListContent(
                        recordType = recordType,
                        groupIndex = groupIndex,
                        itemIndex = itemIndex,
                        groupCount = list.size,
                        list = model.contentData,
                        detailCallBack = detailCallBack
                    )
                }
            }
        }
    }
}

/**
 * Month header drawn on the same gray50 as the list background, so cards that scroll under the
 * sticky header are covered.
 */
@Composable
private fun MonthTitle(title: String, groupIndex: Int) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(gray50)
            .padding(
                start = 28.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 12.dp
            )
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)

                // 條件判斷：如果 groupIndex 是 0 (第一組)，不偏移；否則往上偏移 -3.dp
                val offsetY = if (groupIndex > 0) -3.dp.roundToPx() else 0.dp.roundToPx()

                // The reported size stays the measured size, so the shift only moves where the
                // text is drawn and does not change the header's space. For groupIndex 1, the text
                // is drawn 3dp higher inside the same bounds.
                layout(placeable.width, placeable.height) {
                    placeable.place(x = 0, y = offsetY)
                }
            },
        text = title,
        color = gray600,
        style = myTypography.subtitle2
    )
}


/**
 * Placeholder for a page with no records: an illustration and two lines of text, centered
 * horizontally.
 */
@Composable
private fun SetEmptyRecordView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // fillMaxHeight(0.2f) takes a fifth of the available height. On a page 800dp tall, the
        // illustration starts 160dp down.
        Spacer(modifier = Modifier.fillMaxHeight(0.2f))

        Image(
            painter = painterResource(id = R.drawable.img_schedule_empty),
            contentDescription = null
        )

        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = R.string.history_empty_no_record),
            style = myTypography.subtitle1
        )

        Text(
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.history_empty_record_text),
            style = myTypography.body2,
            color = gray500
        )
    }
}

/**
 * One record card. Only list[itemIndex] is drawn, and list.size with groupCount decide the bottom
 * spacing and whether the footer hint follows the card. A null list draws nothing.
 */
@Composable
private fun RecordListContent(
    recordType: Int, groupIndex: Int, itemIndex: Int, groupCount: Int, list: List<RecordItemData>?,
    detailCallBack: (recordType: Int, groupIndex: Int, itemIndex: Int, itemData: RecordItemData) -> Unit
) {
    list?.let {
        // itemIndex must be inside list. The caller derives it from forEachIndexed over this same
        // list.
        val data = list[itemIndex]
        val interactionSource = remember { MutableInteractionSource() }
        // Tapping the card sends recordType, groupIndex, itemIndex and the item itself to
        // detailCallBack, without a ripple.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 1.dp,
                    end = 16.dp,
                    bottom = if (itemIndex == list.size - 1 && groupIndex == groupCount - 1) {
                        // Example with 2 groups of 2 items: group 1 item 1 is last overall and
                        // gets 24dp, group 0 item 1 is last in its group and gets 3dp before the
                        // next header, and every other card gets 12dp.
                        24.dp
                    } else if (itemIndex == list.size - 1) {
                        3.dp
                    } else {
                        12.dp
                    }
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        detailCallBack(recordType, groupIndex, itemIndex, data)
                    }
                ),
            elevation = 2.dp,
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                Arrangement.Top,
                Alignment.Start
            ) {

                // The service title takes the remaining width through weight(1f), pushing the
                // amount and the arrow to the end. If the title is null, they follow the row start
                // instead.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    data.serviceTitle?.let {
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .padding(bottom = 4.dp),
                            text = it,
                            style = myTypography.h7,
                            fontWeight = FontWeight.Black
                        )
                    }

                    // A null isDiscount counts as false, so the discount icon needs an explicit
                    // true as well as isShowPaidAmount.
                    if (data.isDiscount == true && data.isShowPaidAmount) {
                        Image(
                            modifier = Modifier.padding(end = 4.dp),
                            painter = painterResource(id = R.drawable.ic_small_active),
                            contentDescription = null
                        )
                    }

                    // The paid amount needs both a non-null value and isShowPaidAmount. It is
                    // orange when discounted and black otherwise.
                    data.paidAmount?.let {
                        if (data.isShowPaidAmount) {
                            Text(
                                text = it,
                                style = myTypography.h5,
                                color = if (data.isDiscount == true) primaryOrange else black
                            )
                        }
                    }

                    // The forward arrow is drawn on every card, whatever the other fields hold.
                    Image(
                        modifier = Modifier.padding(start = 4.dp),
                        painter = painterResource(id = R.drawable.ic_btn_forward),
                        contentDescription = null
                    )
                }

                // Date row. month, date and week are each optional and are laid out in that order
                // without separators, except a 4dp gap before week.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    data.month?.let {
                        Text(
                            text = it,
                            style = myTypography.subtitle1,
                            color = gray750
                        )
                    }

                    data.date?.let {
                        Text(text = it, style = myTypography.subtitle1, color = gray750)
                    }

                    data.week?.let {
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = it,
                            style = myTypography.subtitle1,
                            color = gray750
                        )
                    }

                    // The weight on time pushes the chips or the struck-through amount to the row
                    // end. When time is null there is no weighted child, and the chips follow the
                    // date text directly.
                    data.time?.let {
                        Text(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f),
                            text = it,
                            style = myTypography.subtitle1,
                            color = gray750
                        )
                    }

                    // Ride-car cards show one chip, with tradeStatus taking precedence. For
                    // example, tradeStatus "A" with status "B" shows only "A" on red, while an
                    // empty tradeStatus with status "B" shows "B" on gray.
                    if ((!data.tradeStatus.isNullOrEmpty() || !data.status.isNullOrEmpty()) &&
                        recordType == RecordType.RIDE_CAR.value
                    ) {
                        if (!data.tradeStatus.isNullOrEmpty()) {
                            data.tradeStatus?.let {
                                RecordListDescribeView(
                                    text = it,
                                    red50,
                                    primaryRed
                                )
                            }
                        } else {
                            data.status?.let {
                                RecordListDescribeView(
                                    text = it,
                                    gray150,
                                    gray600
                                )
                            }
                        }
                    } else {
                        // Reached for payment cards, and for ride-car cards with both statuses
                        // empty. A discounted card then shows its original amount struck through
                        // beside the paid amount.
                        if (data.isDiscount == true) {
                            data.amount?.let {
                                Text(
                                    modifier = Modifier.padding(end = 20.dp),
                                    text = it,
                                    fontSize = 14.sp,
                                    textDecoration = TextDecoration.LineThrough,
                                    color = gray600
                                )
                            }
                        }
                    }

                    // This is independent of the block above, so a discounted payment card with a
                    // status shows both the struck-through amount and a red status chip.
                    if (!data.status.isNullOrEmpty() && recordType == RecordType.PAYMENT.value) {
                        Surface(
                            shape = RoundedCornerShape(8.dp),
                            color = red50
                        ) {
                            data.status?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(
                                        start = 8.dp,
                                        top = 2.dp,
                                        end = 8.dp,
                                        bottom = 2.dp
                                    ),
                                    style = myTypography.caption1,
                                    color = primaryRed
                                )
                            }
                        }
                    }
                }

                // The divider separates the summary rows from the addresses. It is drawn even when
                // both addresses are absent.
                Divider(
                    modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                    color = gray300
                )

                // The start row needs both fromAddress and its address to be non-null.
                data.fromAddress?.address?.let {
                    Row(verticalAlignment = Alignment.Top) {
                        Image(
                            modifier = Modifier.padding(top = 2.dp),
                            painter = painterResource(id = R.drawable.ic_addr_start),
                            contentDescription = null
                        )

                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = it,
                            style = myTypography.body2,
                            color = gray600
                        )
                    }
                }

                // The end icon is offset 6dp and its text 4dp, which line the second row up
                // against the start row above.
                data.toAddress?.address?.let {
                    Row(verticalAlignment = Alignment.Top) {
                        Image(
                            modifier = Modifier.padding(top = 6.dp),
                            painter = painterResource(id = R.drawable.ic_addr_end),
                            contentDescription = null
                        )

                        Text(
                            modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                            text = it,
                            style = myTypography.body2,
                            color = gray600
                        )
                    }
                }

                // ncpmType, when present, is the last line of the card, with no icon.
                data.ncpmType?.let {
                    Text(text = it, style = myTypography.body2, color = gray600)
                }
            }
        }
    }

    // The footer hint follows only the last card of the last group, which is the same condition
    // that gives that card its 24dp bottom padding. With 2 groups, it appears once, under group
    // 1's last item.
    list?.let {
        if (itemIndex == list.size - 1 && groupIndex == groupCount - 1) {
            Text(
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.history_record_three_month_hint),
                style = myTypography.body2,
                color = gray600,
                textAlign = TextAlign.Center
            )
        }
    }

}

/**
 * A 30dp spinner centered in whatever space the caller gives it.
 */
@Composable
private fun SetLoadingView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            strokeWidth = 3.dp,
            color = blueLoadingView
        )
    }
}

/**
 * Rounded status chip whose colors are chosen by the caller: red50 with primaryRed for
 * tradeStatus, and gray150 with gray600 for status.
 */
@Composable
private fun RecordListDescribeView(text: String, background: Color, textColor: Color) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = background
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(
                start = 8.dp,
                top = 2.dp,
                end = 8.dp,
                bottom = 2.dp
            ),
            style = myTypography.caption1,
            color = textColor
        )
    }
}

/**
 * Preview that builds two month groups, the first with one card and the second with two, and
 * renders RecordScreen without a view model.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
@Preview
fun RecordListPreview() {
    val item1 = HistoryRecordListUIModel()
    val item2 = HistoryRecordListUIModel()
    val list = mutableListOf<HistoryRecordListUIModel>()
    val item1ContentData = mutableListOf<RecordItemData>()
    val item2ContentData = mutableListOf<RecordItemData>()
    val item1Content1 = RecordItemData()
    val item2Content1 = RecordItemData()
    val item2Content2 = RecordItemData()
    // These two address objects are reused for more than one card, so each card holds a reference
    // to the same instances.
    val fromAddress = GISGeocodeObj()
    val toAddress = GISGeocodeObj()

    item1Content1.run {
        serviceTitle = "小黃計程車"
        amount = "$240"
        paidAmount = "$200"
        isDiscount = true
        month = "10月"
        date = "15日"
        week = "(四)"
        time = "15:30"
    }

    fromAddress.run {
        address = "範例市測試區示範路一段100號"
    }

    toAddress.address = "桃園市大園區航站南路 9 號"

    // The addresses are attached by reference, not copied.
    item1Content1.run {
        this.fromAddress = fromAddress
        this.toAddress = toAddress
    }

    item1ContentData.add(item1Content1)

    item1.run {
        title = "10月"
        contentData = item1ContentData
    }

    list.add(item1)

    item2Content1.run {
        serviceTitle = "節能多元"
        amount = null
        paidAmount = "$400"
        month = "11月"
        date = "05日"
        week = "(二)"
        time = "10:00"
    }

    // These assignments change the same objects that item1Content1 already holds, so the first
    // card's addresses change too.
    fromAddress.address = "範例市測試區示範路一段100號"
    toAddress.address = "桃園市大園區航站南路 9 號"
    item2Content1.run {
        this.fromAddress = fromAddress
        this.toAddress = toAddress
        status = "司機取消"
    }

    item2Content2.run {
        serviceTitle = "小黃計程車"
        amount = "$240"
        paidAmount = "$200"
        isDiscount = true
        month = "11月"
        date = "10日"
        week = "(二)"
        time = "18:00"
        isSuccess = true
        ncpmType = "綁定信用卡支付"
    }

    item2ContentData.run {
        add(item2Content1)
        add(item2Content2)
    }

    item2.run {
        title = "11月"
        contentData = item2ContentData
    }

    list.add(item2)

    // No state is passed, so no spinner, toast or error appears. The fetch lambda does nothing, so
    // the payment page can only stay blank or, with paymentList null, show the empty view.
    ComposeTheme(statusBarColor = transparent) {
        Scaffold(modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(), topBar = {

        }) { innerPadding ->
            RecordScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                pagerState = rememberPagerState(),
                selectedTab = 0,
                count = 2,
                rideCarList = list,
                paymentList = null,
                detailCallBack = { _, _, _, _ -> },
                postPayHistoryListApi = { }
            )
        }
    }
}
