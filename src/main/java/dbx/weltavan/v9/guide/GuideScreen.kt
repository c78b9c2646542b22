/*
 * Shows an onboarding walkthrough: a horizontal pager of image, title and description pages on a
 * black background, with a page indicator and a bottom button. GuideScreen owns the pager state
 * and works out which page counts as current, so the indicator and the bottom button agree while a
 * swipe is under way. GuideBody draws one page and reports its measured height back through a
 * modifier, and GuideScreen uses that height to place the indicator just below the page content.
 * The bottom button either advances one page or, on the last page, calls the finish callback.
 */
package dbx.weltavan.v9.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.PageIndicator
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.MyTypography
import dbx.weltavan.v9.base.compose.theme.PrimaryYellow
import dbx.weltavan.v9.base.compose.theme.White
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch

/**
 * Lays out the pager, the indicator and the bottom button in one Box. onClose defaults to
 * onFinishBtnClicked, so the close icon finishes the guide unless the caller passes a separate
 * handler.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun GuideScreen(
    modifier: Modifier = Modifier,
    guides: List<Guide>,
    onFinishBtnClicked: () -> Unit,
    showCloseButton: Boolean = false,
    onClose: () -> Unit = onFinishBtnClicked
) {
    // Shared by the pager, the indicator and the Next button's scroll call, so all three read the
    // same page position.
    val state = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    // Holds the last measured page height in dp and starts at 0.dp, so the indicator sits near the
    // top until the first page has been positioned.
    var indicatorTop by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Once the swipe has passed halfway, treat the target page as the current one
    val currentPage = if (state.currentPageOffset.absoluteValue > 0.5) {
        state.targetPage
    } else {
        state.currentPage
    }
    Surface(
        color = Black
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(top = 36.dp)
        ) {
            HorizontalPager(
                count = guides.size,
                modifier = Modifier.fillMaxSize(),
                state = state,
                verticalAlignment = Alignment.Top
            ) { page ->
                GuideBody(
                    modifier = Modifier.onGloballyPositioned {
                        // Each composed page writes its own height here, so the indicator follows
                        // whichever page was positioned last; pages whose descriptions wrap to
                        // different line counts move the indicator.
                        indicatorTop = with(density) { it.size.height.toDp() }
                    },
                    imageRes = guides[page].imageRes,
                    title = guides[page].title,
                    desc = guides[page].desc,
                    showCloseButton = showCloseButton && page == guides.lastIndex,
                    onCloseClicked = onClose
                )
            }
            // The indicator only appears with three or more guides; with one or two, only the
            // bottom button shows which page is active.
            if (guides.size > 2) {
                // The selected index uses the same halfway rule as currentPage, so a change to one
                // expression should be matched in the other.
                PageIndicator(
                    count = guides.size,
                    modifier = Modifier
                        .padding(top = indicatorTop + 8.dp)
                        .align(Alignment.TopCenter),
                    selectedIndex = if (state.currentPageOffset.absoluteValue > 0.5) {
                        state.targetPage
                    } else {
                        state.currentPage
                    }
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
                    .align(Alignment.BottomCenter)
            ) {
                // For example, with three guides lastIndex is 2; once a swipe from page 1 passes
                // an offset of 0.5, currentPage becomes 2 and the finish button replaces Next
                // before the swipe settles.
                if (currentPage == guides.lastIndex) {
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = R.string.introduce_button_title_switch),
                        onClick = onFinishBtnClicked
                    )
                } else {
                    // Uses black on black colours, so only the white label is visible against the
                    // Surface.
                    Button(
                        onClick = {
                            coroutineScope.launch {
                                // The target is worked out again when the button is clicked, from
                                // the pager state at that moment; for example, on page 0 at rest
                                // it scrolls to page 1.
                                state.animateScrollToPage(
                                    (
                                        if (state.currentPageOffset.absoluteValue > 0.5) {
                                            state.targetPage
                                        } else {
                                            state.currentPage
                                        }
                                        ) + 1
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Black,
                            disabledBackgroundColor = Black
                        ),
                        contentPadding = PaddingValues(12.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.common_title_next),
                            color = White,
                            style = MyTypography.button1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one guide page, with the close icon laid over the top-right corner of the content column
 * when showCloseButton is true.
 */
@Composable
fun GuideBody(
    modifier: Modifier = Modifier,
    imageRes: Int,
    title: String,
    desc: String,
    showCloseButton: Boolean = false,
    onCloseClicked: () -> Unit = {}
) {
    // Filling the width lets the measured height reflect only the content, which is the value
    // GuideScreen reads through the passed modifier.
    Box(modifier = modifier.fillMaxWidth()) {
        if (showCloseButton) {
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier
                    .padding(top = 4.dp, end = 24.dp)
                    .align(Alignment.TopEnd)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "關閉",
                    modifier = Modifier.size(24.dp),
                    tint = White
                )
            }
        }
        // The 32.dp top padding leaves room for the close icon, so it does not cover the image.
        Column(
            modifier = Modifier.padding(top = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With an aspect ratio of 0.75 the height is width divided by 0.75; for example, a
            // 360.dp wide page gets a 480.dp tall image area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75F)
            ) {
                // Fills the fixed-ratio box and is aligned to its bottom, so the image sits
                // directly above the title.
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.BottomCenter)
                )
            }
            Text(
                text = title,
                color = PrimaryYellow,
                textAlign = TextAlign.Center,
                style = MyTypography.h4
            )
            Text(
                text = desc,
                modifier = Modifier.padding(top = 8.dp),
                color = White,
                textAlign = TextAlign.Center,
                style = MyTypography.body1,
            )
        }
    }
}

/**
 * Preview that renders the guide with three sample pages inside the app theme.
 */
@Preview
@Composable
fun GuideScreenPreview() {
    // Three entries are enough to show the page indicator, and with showCloseButton set, the close
    // icon appears on the third page.
    val list = listOf<Guide>(
        Guide(
            R.drawable.img_new_help_page_2,
            "全新改版",
            "全新介面上線！想去哪裡？\n一鍵就能快速叫車"
        ),
        Guide(
            R.drawable.img_new_help_page_1,
            "生活服務",
            "搶先體驗更多生活服務，\n把時間留給更重要的人事物"
        ),
        Guide(
            R.drawable.img_new_help_page_2,
            "迅速切換",
            "可隨時到「我的」頁面中切換新舊版，\n趕快立即體驗成為我們的新潮用戶吧！"
        )
    )
    ComposeTheme() {
        GuideScreen(
            guides = list,
            onFinishBtnClicked = {},
            showCloseButton = true
        )
    }
}
