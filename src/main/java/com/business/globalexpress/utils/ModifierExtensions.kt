package com.business.globalexpress.utils

import android.graphics.BlurMaskFilter
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Create a shadow on specific parts of the Composable using canvas and paint.
 *
 * @param color Sets the color depth of the shadow.
 * @param offsetX Extends the shadow on both the left and right sides.
 * @param offsetYTop Sets the shadow height for the top side. Can be negative or positive.
 * @param offsetYBottom Sets the shadow height for the bottom side. Can be negative or positive.
 * @param blurRadius Blurs/blends the shadow. Applied with a [BlurMaskFilter].
 * @param roundedCornerShape Sets the shadow rounded corners radius.
 */
fun Modifier.customShadow(
    color: Color = Color.Gray,
    offsetX: Dp = 0.dp,
    offsetYTop: Dp = 0.dp,
    offsetYBottom: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    roundedCornerShape: Dp = 16.dp
): Modifier = this.then(
    Modifier.drawBehind {
        // Compose Paint has no mask filter, so the blur is set on the underlying framework paint
        // and drawn through the native canvas.
        drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // A zero radius leaves the paint without a mask filter, so the shadow is drawn with
            // hard edges.
            if (blurRadius != 0.dp) {
                frameworkPaint.maskFilter =
                    (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
            }
            frameworkPaint.color = color.toArgb()
            // The rect is measured from the composable's own bounds. With density 1, a 100x50 box,
            // offsetX 4, offsetYTop -2 and offsetYBottom 6 gives left -4, top -2, right 104,
            // bottom 56.
            val topPixel = offsetYTop.toPx()
            // The left edge is negated so offsetX widens both sides by the same amount.
            val leftPixel = -offsetX.toPx()
            val bottomPixel = size.height + offsetYBottom.toPx()
            val rightPixel = size.width + offsetX.toPx()
            it.drawRoundRect(
                left = leftPixel,
                top = topPixel,
                right = rightPixel,
                bottom = bottomPixel,
                radiusX = roundedCornerShape.toPx(),
                radiusY = roundedCornerShape.toPx(),
                paint = paint
            )
        }
    }
)

/**
 *  Adds scrollbar to a [Modifier.verticalScroll] or [Modifier.horizontalScroll]
 *
 * @param state ([ScrollState], required) state of the target to be scrolled
 * @param direction ([Orientation], required) orientation of scrolling
 * @param indicatorThickness (Dp, optional) thickness of scrollbar indicator
 * @param indicatorColor (Color, optional) color of scrollbar indicator
 * @param alpha (Float, optional) alpha applied to the indicator color
 * @param alphaAnimationSpec [AnimationSpec], optional) procedure for animation of alpha
 * @param padding ([PaddingValues], optional) of scrollbar indicator, Size does not include padding
 */

fun Modifier.scrollbar(
    state: ScrollState,
    direction: Orientation,
    indicatorThickness: Dp = 8.dp,
    indicatorColor: Color = Color.LightGray,
    alpha: Float = if (state.isScrollInProgress) 0.8f else 0f,
    alphaAnimationSpec: AnimationSpec<Float> = tween(
        durationMillis = if (state.isScrollInProgress) 150 else 500,
        delayMillis = if (state.isScrollInProgress) 0 else 1500,
    ),
    padding: PaddingValues = PaddingValues(0.dp),
): Modifier = composed {
    // The default alpha and spec read isScrollInProgress, so each recomposition retargets the
    // animation: a quick fade in, then a 1.5 s delay before a slow fade out.
    val scrollbarAlpha: State<Float> = animateFloatAsState(alpha, alphaAnimationSpec)

    // scrollbarAlpha is read inside the lambda at draw time, so alpha changes redraw without
    // rebuilding it. Only the listed keys rebuild it.
    val drawScrollbar: ContentDrawScope.() -> Unit =
        remember(state, scrollbarAlpha, padding, direction, indicatorThickness, indicatorColor) {
            DrawScrollModifier@{
                // Draw Compose content
                drawContent()

                // Do not draw scrollbar if not scrolling
                if (!state.isScrollInProgress) {
                    return@DrawScrollModifier
                }

                // Do not draw scrollbar if alpha <= 0f (fully transparent)
                if (scrollbarAlpha.value <= 0) {
                    return@DrawScrollModifier
                }

                // Calculate scrollbar position and length
                val scrollbarPaddingTop: Float = padding.calculateTopPadding().toPx()
                val scrollbarPaddingBottom: Float = padding.calculateBottomPadding().toPx()
                val scrollbarPaddingLeft: Float = padding.calculateStartPadding(layoutDirection).toPx()
                val scrollbarPaddingRight: Float = padding.calculateEndPadding(layoutDirection).toPx()

                // Scroll metrics
                val scroll = state.value
                // For vertical bars the indicator thickness is taken off the track, and it is
                // added back to the rect height below.
                val viewportSize: Float = if (direction == Orientation.Vertical) {
                    this.size.height - indicatorThickness.toPx()
                } else {
                    this.size.width
                }
                // This is the cross-axis size, used to push the bar to the far edge.
                val maxScrollableSize: Float = if (direction == Orientation.Vertical) {
                    this.size.width
                } else {
                    this.size.height
                }
                // The 0.001 floor prevents division by zero. Example: height 500, thickness 8
                // gives viewport 492. With maxValue 984, the total is 1476 and the length is
                // 492/1476*492 = 164, before padding is subtracted.
                val totalContentSize = max(state.maxValue + viewportSize, 0.001f)
                val indicatorLength = ((viewportSize / totalContentSize) * viewportSize) -
                        if (direction == Orientation.Vertical) (scrollbarPaddingTop + scrollbarPaddingBottom) else (scrollbarPaddingLeft + scrollbarPaddingRight)

                // In the same example, scroll 492 gives a start of 492*492/1476 = 164.
                val indicatorStart = (scroll * viewportSize / totalContentSize)

                // Size of indicator based on direction
                val rectangleSize: Size = if (direction == Orientation.Vertical) {
                    Size(indicatorThickness.toPx(), indicatorThickness.toPx() + indicatorLength)
                } else {
                    Size(indicatorLength, indicatorThickness.toPx())
                }

                // Offset of indicator based on direction and RTL
                val rectangleOffset: Offset = if (direction == Orientation.Vertical) {
                    if (layoutDirection == LayoutDirection.Ltr) {
                        Offset(
                            (maxScrollableSize - indicatorThickness.toPx() - scrollbarPaddingRight),
                            indicatorStart + scrollbarPaddingTop
                        )
                    } else {
                        // In RTL the vertical bar sits on the left edge.
                        Offset(scrollbarPaddingLeft, indicatorStart + scrollbarPaddingTop)
                    }
                } else {
                    if (layoutDirection == LayoutDirection.Ltr) {
                        Offset(
                            indicatorStart + scrollbarPaddingLeft,
                            (maxScrollableSize - indicatorThickness.toPx() - scrollbarPaddingBottom)
                        )
                    } else {
                        // In RTL the horizontal bar is mirrored, so it is measured back from the
                        // end of the viewport.
                        Offset(
                            (viewportSize - indicatorStart - indicatorLength - scrollbarPaddingRight),
                            (maxScrollableSize - indicatorThickness.toPx() - scrollbarPaddingBottom)
                        )
                    }
                }

                // Corner radius of indicator based on direction
                val cornerRadius = CornerRadius(indicatorThickness.toPx() / 2)

                // Draw indicator
                drawRoundRect(
                    color = indicatorColor,
                    topLeft = rectangleOffset,
                    size = rectangleSize,
                    cornerRadius = cornerRadius,
                    alpha = scrollbarAlpha.value
                )
            }
        }

    // Content is drawn first, so the indicator paints on top of it.
    drawWithContent(drawScrollbar)
}

/**
 * scrollbar must come before verticalScroll so its draw scope gets the viewport size and is not
 * shifted by the scroll. Null config values fall back to the same defaults that scrollbar uses.
 * Unlike Modifier.verticalScroll, reverseScrolling defaults to true here.
 */
fun Modifier.verticalScrollWithScrollbar(
    state: ScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = true,
    scrollbarConfig: ScrollBarConfig = ScrollBarConfig()
): Modifier = this
    .scrollbar(
        direction = Orientation.Vertical,
        state = state,
        indicatorThickness = scrollbarConfig.indicatorThickness,
        indicatorColor = scrollbarConfig.indicatorColor,
        alpha = if (scrollbarConfig.alpha != null) scrollbarConfig.alpha else (if (state.isScrollInProgress) 0.8f else 0f),
        alphaAnimationSpec = if (scrollbarConfig.alphaAnimationSpec != null) scrollbarConfig.alphaAnimationSpec else tween(durationMillis = if (state.isScrollInProgress) 150 else 500,
            delayMillis = if (state.isScrollInProgress) 0 else 1500
        ),
        padding = scrollbarConfig.padding
    )
    .verticalScroll(
        state = state,
        enabled = enabled,
        flingBehavior = flingBehavior,
        reverseScrolling = reverseScrolling
    )
