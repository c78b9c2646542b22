/*
 * Draws a vertical scrollbar on top of a composable's content, based on a ScrollState. The
 * modifier resolves a style and animates an alpha. The alpha rises within 150 ms while a scroll is
 * in progress and fades over 500 ms once it stops. It then draws the content first and paints a
 * track and a thumb along the right edge. The thumb's size and position come from the drawn height
 * and from the state's value and maxValue.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * Static composition local that falls back to a default ScrollbarStyle when nothing provides one.
 */
val LocalScrollbarStyle = staticCompositionLocalOf { ScrollbarStyle() }

fun Modifier.verticalScrollbar(
    scrollState: ScrollState,
    style: ScrollbarStyle? = null
): Modifier = composed {
    // A style passed in explicitly takes precedence over the composition local.
    val scrollbarStyle = style ?: LocalScrollbarStyle.current
    val isScrollInProgress = scrollState.isScrollInProgress

    // 透明度動畫：滾動時顯示 (1f)，停止後漸隱藏 (0f)
    val alpha by animateFloatAsState(
        targetValue = if (isScrollInProgress) 1f else 0f,
        animationSpec = tween(
            durationMillis = if (isScrollInProgress) 150 else 500
        )
    )

    drawWithContent {
        drawContent()

        val showScrollbar = scrollState.isScrollInProgress || alpha > 0f
        // Requiring maxValue above zero also keeps scrollProgress from dividing by zero.
        if (showScrollbar && scrollState.maxValue > 0) {  // 滾動時或還在淡出動畫期間都顯示
            val totalContentHeight = size.height
            // Example: a height of 1000 and a maxValue of 600 leave a visible height of 400. The
            // thumb is then 400/1000*400 = 160 px, unless the style's minimum height is larger.
            val visibleContentHeight = size.height - scrollState.maxValue

            // 計算滾動條高度（比例調整）
            val scrollBarHeight = maxOf(
                (visibleContentHeight / totalContentHeight) * visibleContentHeight,
                scrollbarStyle.minScrollBarHeight.toPx()
            )

            // 計算滾動條位置
            val scrollProgress = scrollState.value.toFloat() / scrollState.maxValue
            // Continuing the example at value 300, progress is 0.5 and the offset is 300 + (400 -
            // 160) * 0.5 = 420. Adding value keeps the thumb moving along with the scrolled
            // content.
            val scrollBarOffset = scrollState.value + (visibleContentHeight - scrollBarHeight) * scrollProgress

            // 繪製背景
            drawRoundRect(
                color = scrollbarStyle.trackColor,
                topLeft = Offset(
                    size.width - scrollbarStyle.scrollBarWidth.toPx(),
                    0f
                ),
                size = Size(
                    width = scrollbarStyle.scrollBarWidth.toPx(),
                    height = size.height
                ),
                cornerRadius = CornerRadius(
                    x = scrollbarStyle.cornerRadius.toPx(),
                    y = 0f
                )
            )

            // 繪製前景（滾動條）
            drawRoundRect(
                color = scrollbarStyle.scrollBarColor,
                topLeft = Offset(
                    size.width - scrollbarStyle.scrollBarWidth.toPx(),
                    scrollBarOffset
                ),
                size = Size(
                    width = scrollbarStyle.scrollBarWidth.toPx(),
                    height = scrollBarHeight
                ),
                cornerRadius = CornerRadius(
                    x = scrollbarStyle.cornerRadius.toPx(),
                    y = 0f
                ),
                alpha = alpha
            )
        }
    }
}
