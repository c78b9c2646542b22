package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import dbx.weltavan.v9.payment.supplement.model.SupplementUiModel
import kotlinx.coroutines.flow.first

// A horizontal pager of job cards that stays in step with the selected page.
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun MultiJobInfo(
    modifier: Modifier = Modifier,
    list: List<SupplementUiModel>?,
    selectPage: Int? = 0,
    onChangeSelectPage: (Int) -> Unit,
    onJobClick: () -> Unit,
    onDetailClick: () -> Unit,
) {
    val pagerState = rememberPagerState()

    LaunchedEffect(selectPage) {
        // Wait until the pager knows its page count before scrolling to the selected page
        snapshotFlow { pagerState.pageCount }.first { it > 0 }.also {
            // The page count is at least 1 here, so the range 0..it-1 is never empty and coerceIn
            // cannot throw. A null selectPage means page 0, and an out-of-range one is clamped:
            // selectPage 5 with 3 pages scrolls to page 2.
            val targetPage = (selectPage ?: 0).coerceIn(0, it - 1)
            if (pagerState.currentPage != targetPage) {
                pagerState.scrollToPage(targetPage)
            }
        }
    }
    // This runs once per pager state. snapshotFlow emits the starting page and then only changed
    // pages, so the callback also fires for page 0 before any scroll.
    LaunchedEffect(pagerState) {
        // Collect from the pager state a snapshotFlow reading currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onChangeSelectPage(page)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null list gives zero pages, so get(page) is only called with indexes within the list.
        HorizontalPager(
            count = (list?.size ?: 0),
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            contentPadding = PaddingValues(start = 16.dp, end = 8.dp),
        ) { page ->
            JobInfo(
                Modifier
                    .padding(end = 8.dp)
                    .testTag("JobInfo$page"),
                list?.get(page),
                onJobClick,
                onDetailClick,
            )
        }
    }
}
