/*
 * Lays out a points account screen: a header with the balance and optional expiry, a two-tab row,
 * a swipeable pager with one record list per tab, and a notice strip with a tappable bank name.
 * The caller owns the selected tab. Tab taps and settled swipes both report through onTabSelect,
 * and the caller must pass the new selectedTab back in. An effect then scrolls the pager to match.
 * Record pages stay blank until isLoaded is true, and only then show either the list or an empty
 * state.
 */
package dbx.weltavan.v9.point.inquiry

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray750
import dbx.weltavan.v9.base.compose.theme.Grayscale
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.ConsumptionDetailObj
import dbx.weltavan.v9.base.model.api_object.CurrentMonthTPointObj
import dbx.weltavan.v9.base.model.api_object.TPointDetailObj
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Holds no state of its own; every value and callback is passed in. Navigation bar insets are
 * applied here, and the Scaffold's inner padding is forwarded so the content does not sit under
 * its slots.
 */
@Composable
fun TPointsAccountInquiryScreen(
    selectedTab: TPointsTab,
    isLoaded: Boolean,
    earnedRecords: List<ConsumptionDetailObj>,
    redeemedRecords: List<ConsumptionDetailObj>,
    currentMonthPoint: CurrentMonthTPointObj?,
    pointDetail: TPointDetailObj?,
    onTabSelect: (TPointsTab) -> Unit,
    onNavigateBack: () -> Unit,
    onNoticeClick: () -> Unit
) {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) { innerPadding ->
        TPointsAccountInquiryContent(
            selectedTab = selectedTab,
            isLoaded = isLoaded,
            earnedRecords = earnedRecords,
            redeemedRecords = redeemedRecords,
            currentMonthPoint = currentMonthPoint,
            pointDetail = pointDetail,
            onTabSelect = onTabSelect,
            onNavigateBack = onNavigateBack,
            onNoticeClick = onNoticeClick,
            modifier = Modifier.padding(innerPadding)
        )
    }
}

/**
 * Keeps the pager and the tab row in sync with selectedTab in both directions. Because every
 * change goes through onTabSelect, the caller may receive the same tab twice: once from the tap,
 * and again when the pager settles on that page.
 */
@Composable
fun TPointsAccountInquiryContent(
    selectedTab: TPointsTab,
    isLoaded: Boolean,
    earnedRecords: List<ConsumptionDetailObj>,
    redeemedRecords: List<ConsumptionDetailObj>,
    currentMonthPoint: CurrentMonthTPointObj?,
    pointDetail: TPointDetailObj?,
    onTabSelect: (TPointsTab) -> Unit,
    onNavigateBack: () -> Unit,
    onNoticeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Pages and tabs both follow the enum's declaration order, and the ordinal is used as the page
    // index, so reordering TPointsTab reorders both together.
    val tabs = TPointsTab.values()
    // initialPage is read only when the state is first created; later changes to selectedTab reach
    // the pager through the effect below.
    val pagerState = rememberPagerState(
        initialPage = selectedTab.ordinal,
        pageCount = { tabs.size }
    )

    // Restarts whenever selectedTab changes. The check skips the animation when the pager is
    // already on that page, such as after a swipe that produced the change.
    LaunchedEffect(selectedTab, pagerState) {
        if (pagerState.currentPage != selectedTab.ordinal) {
            pagerState.animateScrollToPage(selectedTab.ordinal)
        }
    }
    // Report the page the pager settles on back as the selected tab.
    LaunchedEffect(pagerState, onTabSelect) {
        // settledPage changes only once scrolling stops, so pages passed over mid-swipe are never
        // reported. The first collection emits the current page, which calls onTabSelect once on
        // entry.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { index -> onTabSelect(tabs[index]) }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Gray150)
    ) {
        // The header and notice follow selectedTab, not the page in view, so during a swipe they
        // switch only after the pager settles and the caller updates the tab.
        TPointsHeader(
            tab = selectedTab,
            pointDetail = pointDetail,
            onNavigateBack = onNavigateBack
        )
        // A tab tap only calls onTabSelect; the pager moves once the caller passes the new
        // selectedTab back and the effect animates to it.
        TPointsTabs(tab = selectedTab, onTabSelect = onTabSelect)
        // weight(1f) gives the pager all height left between the tab row and the notice strip.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { page ->
            val pageTab = tabs[page]
            // Any tab other than EARNED shows redeemedRecords.
            val records = if (pageTab == TPointsTab.EARNED) earnedRecords else redeemedRecords
            Box(modifier = Modifier.fillMaxSize()) {
                // While not loaded, the page stays empty, so the empty-state image does not flash
                // before data arrives.
                if (isLoaded) {
                    if (records.isEmpty()) {
                        TPointsEmptyContent(modifier = Modifier.align(Alignment.Center))
                    } else {
                        // The current-month summary is requested only on the earned page;
                        // currentMonthPoint is passed through as is, even when null.
                        TPointsRecordList(
                            records = records,
                            showCurrentMonth = pageTab == TPointsTab.EARNED,
                            currentMonthObj = currentMonthPoint
                        )
                    }
                }
            }
        }
        TPointsNotice(tab = selectedTab, onNoticeClick = onNoticeClick)
    }
}

@Composable
private fun TPointsHeader(
    tab: TPointsTab,
    pointDetail: TPointDetailObj?,
    onNavigateBack: () -> Unit
) {
    // EARNED uses the car background and other tabs use the crowd one; TPointsNotice uses the
    // opposite pairing.
    val backgroundRes = if (tab == TPointsTab.EARNED) {
        R.drawable.img_stickmonster_car_bg
    } else {
        R.drawable.img_stickmonster_crowd_bg
    }
    // Fixed 186dp height; FillBounds stretches the image to this box without keeping its aspect
    // ratio.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(186.dp)
    ) {
        Image(
            painter = painterResource(backgroundRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The top bar is drawn over the image, and the balance column starts 100dp down so it sits
        // below the bar.
        TPointsTopBar(onNavigateBack = onNavigateBack)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 100.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Shows 0 when pointDetail is null, so the header never shows an empty balance.
                Text(
                    text = (pointDetail?.point ?: 0).toString(),
                    color = colorResource(R.color.secondary_orange),
                    fontSize = 33.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 40.sp
                )
                Image(
                    painter = painterResource(R.drawable.ic_t_points),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
            }
            // The expiry chip appears only when expiryDate is present and not blank; a value of
            // only spaces hides it. The date is passed as the format argument of the string
            // resource.
            pointDetail?.expiryDate?.takeIf { it.isNotBlank() }?.let { expiryDate ->
                Text(
                    text = stringResource(R.string.tpoints_expiry_date, expiryDate),
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .background(Gray150, RoundedCornerShape(10.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    color = Gray750,
                    style = myTypography.body3
                )
            }
        }
    }
}

@Composable
private fun TPointsTopBar(onNavigateBack: () -> Unit) {
    // statusBarsPadding comes before height, so the bar is 50dp tall below the status bar inset,
    // not 50dp including it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(50.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 52dp back area with no ripple is mirrored by the 52dp Spacer at the end, so the
        // weighted title is centered across the full row.
        Box(
            modifier = Modifier
                .width(52.dp)
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onNavigateBack
                )
        ) {
            Image(
                painter = painterResource(R.drawable.btn_nav_back_blue),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterStart)
            )
        }
        Text(
            text = stringResource(R.string.tpoints_account_title),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.grayscale),
            textAlign = TextAlign.Center,
            style = myTypography.h6
        )
        Spacer(modifier = Modifier.width(52.dp))
    }
}

@Composable
private fun TPointsTabs(
    tab: TPointsTab,
    onTabSelect: (TPointsTab) -> Unit
) {
    val selectedTabColor = colorResource(R.color.secondary_orange)
    // Both the selected index and the indicator position come from tab.ordinal, which relies on
    // the tabs being emitted in enum order below. An empty divider removes the default line under
    // the row.
    TabRow(
        selectedTabIndex = tab.ordinal,
        backgroundColor = White,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[tab.ordinal]),
                height = 2.dp,
                color = selectedTabColor
            )
        },
        divider = {}
    ) {
        TPointsTab.values().forEach { item ->
            val selected = tab == item
            // Colors come from selectedContentColor and unselectedContentColor; the weight change
            // below marks the selection as well.
            Tab(
                selected = selected,
                onClick = { onTabSelect(item) },
                modifier = Modifier.height(43.dp),
                selectedContentColor = selectedTabColor,
                unselectedContentColor = Grayscale
            ) {
                Text(
                    text = stringResource(
                        if (item == TPointsTab.EARNED) {
                            R.string.tpoints_tab_earn
                        } else {
                            R.string.tpoints_tab_redeem
                        }
                    ),
                    fontSize = 17.sp,
                    fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                    lineHeight = 26.sp
                )
            }
        }
    }
}

@Composable
private fun TPointsEmptyContent(modifier: Modifier = Modifier) {
    // The caller centers this column inside the page box through the modifier it passes in.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_empty),
            contentDescription = null,
            modifier = Modifier.size(200.dp, 150.dp)
        )
        Text(
            text = stringResource(R.string.history_empty_no_record),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = colorResource(R.color.grayscale),
            textAlign = TextAlign.Center,
            style = myTypography.subtitle2
        )
    }
}

@Composable
private fun TPointsNotice(
    tab: TPointsTab,
    onNoticeClick: () -> Unit
) {
    // Image choice is the reverse of the header background for the same tab.
    val imageRes = if (tab == TPointsTab.EARNED) {
        R.drawable.img_stickmonster_crowd
    } else {
        R.drawable.img_stickmonster_car
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.primary_4))
            .padding(start = 15.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(69.dp, 50.dp)
        )
        // A platform TextView is used so the HTML remark can carry a ClickableSpan. The factory
        // runs once, while update runs on each recomposition: it rebuilds the spannable from the
        // resource and captures the current onNoticeClick.
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    textSize = 13f
                    // Without LinkMovementMethod, the TextView would not send taps to the
                    // ClickableSpan.
                    movementMethod = LinkMovementMethod.getInstance()
                    linksClickable = true
                }
            },
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            update = { textView ->
                val spanned = HtmlCompat.fromHtml(
                    textView.context.getString(R.string.t_points_information_remark),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val spannable = SpannableString(spanned)
                val orangeColor = ContextCompat.getColor(
                    textView.context,
                    R.color.secondary_orange
                )
                // Make the first bank name found in the remark clickable.
                val keyword = listOf("永豐", "永丰", "Bank SinoPac").firstOrNull { value ->
                    spannable.contains(value)
                }
                if (keyword != null) {
                    // indexOf finds the first occurrence only, so a name that appears twice is
                    // linked once. For example, a two-character name at index 10 is spanned over
                    // 10 to 12. Earlier entries in the list take priority when several spellings
                    // are present.
                    val start = spannable.indexOf(keyword)
                    spannable.setSpan(
                        object : ClickableSpan() {
                            // The tap is forwarded to the caller; the span itself does not
                            // navigate anywhere.
                            override fun onClick(widget: View) {
                                onNoticeClick()
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                // The super call applies the default link styling, including the
                                // underline. The color is then replaced with orange, so the
                                // underline stays.
                                super.updateDrawState(ds)
                                ds.color = orangeColor
                            }
                        },
                        start,
                        start + keyword.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = spannable
            }
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF3F4F8)
@Composable
private fun TPointsAccountInquiryMultipleMonthsPreview() {
    ComposeTheme {
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF3F4F8)
@Composable
private fun TPointsAccountInquiryEmptyContentPreview() {
    ComposeTheme {
    }
}
