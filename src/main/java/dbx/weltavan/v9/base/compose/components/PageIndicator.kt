/*
 * Draws a row of page dots in which the selected dot widens into a pill and changes colour, both
 * animated over the same duration. PageIndicator turns an index into one selected flag per dot,
 * and PageIndicatorView holds each dot's own colour and width animations. The preview drives the
 * indicator from a horizontal pager's state.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.compose.theme.White
import kotlin.math.abs

/**
 * Emits one dot per index in 0 until count, so a count of zero or less gives an empty row, and a
 * selectedIndex outside that range leaves every dot unselected.
 */
@Composable
fun PageIndicator(
    count: Int,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    selectedColor: Color = White,
    unselectedColor: Color = Gray600,
    dotSize: Dp = 5.dp,
    selectedWidth: Dp = 12.dp,
    spacing: Dp = 4.dp,
    animationDuration: Int = 300
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until count) {
            // Each dot gets only a Boolean. When the selection moves, the old dot shrinks and the
            // new one grows at the same time, each through its own animation.
            PageIndicatorView(
                selected = i == selectedIndex,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
                dotSize = dotSize,
                selectedWidth = selectedWidth,
                animationDuration = animationDuration
            )
        }
    }
}

@Composable
fun PageIndicatorView(
    selected: Boolean,
    selectedColor: Color,
    unselectedColor: Color,
    dotSize: Dp,
    selectedWidth: Dp,
    animationDuration: Int,
    modifier: Modifier = Modifier
) {
    // The empty label only names the animation for tooling and does not change how it runs.
    val color by animateColorAsState(
        targetValue = if (selected) selectedColor else unselectedColor,
        animationSpec = tween(animationDuration),
        label = ""
    )

    // The selected dot stretches horizontally into a pill
    val width by animateDpAsState(
        targetValue = if (selected) selectedWidth else dotSize,
        animationSpec = tween(animationDuration),
        label = ""
    )

    // Sizing the Canvas to the animated width makes the Row lay out again on each frame, so the
    // neighbouring dots slide smoothly instead of jumping.
    Canvas(
        modifier = modifier
            .size(width = width, height = dotSize)
    ) {
        // A corner radius of dotSize is at least half the height, which rounds the ends fully: a 5
        // dp dot becomes a circle, and the 12 dp pill gets semicircular ends.
        drawRoundRect(
            color = color,
            topLeft = Offset.Zero,
            size = Size(width.toPx(), dotSize.toPx()),
            cornerRadius = CornerRadius(dotSize.toPx(), dotSize.toPx())
        )
    }
}

@Preview
@Composable
fun PageIndicatorPreview() {
    val pagerState = rememberPagerState()
    // Once the drag passes halfway, that is when the absolute offset is above 0.5, the indicator
    // shows targetPage, so the highlight switches mid-swipe rather than when the swipe settles.
    val currentPage = if (abs(pagerState.currentPageOffset) > 0.5) pagerState.targetPage else pagerState.currentPage

    ComposeTheme {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The page content is empty; the pager is here only to produce the scroll state that
            // the indicator follows.
            HorizontalPager(
                count = 5,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                verticalAlignment = Alignment.CenterVertically
            ) {
            }
            // The count matches the pager's 5 pages, so each page has exactly one dot.
            PageIndicator(
                count = 5,
                modifier = Modifier
                    .padding(bottom = 36.dp)
                    .align(Alignment.BottomCenter),
                selectedIndex = currentPage,
                selectedColor = Black
            )
        }
    }
}
