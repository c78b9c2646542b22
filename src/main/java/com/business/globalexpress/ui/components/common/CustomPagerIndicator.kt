/*
 * Draws one dot per pager page and highlights the dot for the page the user is on, choosing the
 * highlight drawable by indicator type. The pager state's current page and in-swipe offset are
 * read once per composition. During a swipe, the highlight moves to the next dot once the offset
 * reaches half a page.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

@Composable
fun CustomPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    type: IndicatorType = IndicatorType.First,
) {
    // Both values are read at the top, so every dot in this pass is judged against the same page
    // and offset.
    val currentPage = pagerState.currentPage
    val currentPageOffset = pagerState.currentPageOffset
    // Only the active dot's drawable depends on the type; inactive dots always use the same
    // drawable.
    val activeIndicator =
        when(type) {
            IndicatorType.First -> R.drawable.globalexpress_icon_indicator_active_yellow
            IndicatorType.AD -> R.drawable.globalexpress_icon_indicator_active_gray
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Example trace: on page 1 with offset 0.3, dot 1 is active; with offset 0.6, dot 1 turns
        // inactive and dot 2 turns active.
        repeat(pagerState.pageCount) { index ->
            // Past the halfway point of a swipe, the next page's dot becomes the active one
            val imageSrc =
                if (index == currentPage) {
                    if (currentPageOffset < 0.5) {
                        activeIndicator
                    } else {
                        R.drawable.globalexpress_icon_indicator_inactive
                    }
                } else if (index == currentPage + 1 && currentPageOffset >= 0.5) {
                    activeIndicator
                } else {
                    R.drawable.globalexpress_icon_indicator_inactive
                }
            // The content description looks at currentPage alone, not the offset. The test tag is
            // the drawable's resource id as text, so tests can find which drawable a dot shows.
            Icon(
                painter = painterResource(id = imageSrc),
                contentDescription = if (index == currentPage) "active" else "inactive",
                modifier = Modifier.padding(start = 2.dp, end = 2.dp).testTag(imageSrc.toString()),
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Uses a three-page pager state and the default First type.
 */
@Preview
@Composable
fun CustomPagerIndicatorPreview() {
    val pagerState = rememberPagerState(
        3,
    )
    GlobalExPressTheme {
        Surface {
            CustomPagerIndicator(
                pagerState = pagerState,
            )
        }
    }
}
