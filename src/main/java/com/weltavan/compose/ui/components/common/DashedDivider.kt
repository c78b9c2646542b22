/*
 * Draws a straight dashed line on a Canvas, horizontal by default or vertical when asked. Its
 * length is fixed along the line's axis, and its dash sizes and color come from a
 * DashedDividerStyle. That style is either passed in or read from LocalDashedDividerStyle.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A static local recomposes the whole providing subtree when its value changes, so it suits styles
 * that rarely change; without a provider, a DashedDividerStyle with default fields is used.
 */
val LocalDashedDividerStyle = staticCompositionLocalOf { DashedDividerStyle() }

@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    length: Dp = 100.dp,
    vertical: Boolean = false,
    style: DashedDividerStyle = LocalDashedDividerStyle.current
) {
    // Length sets only the axis the line runs along, while the 4.dp padding sits on the cross
    // axis; the test tags let UI tests tell the two orientations apart.
    val mainModifier = if (vertical) {
        modifier
            .padding(horizontal = 4.dp)
            .height(length)
            .testTag("Vertical Divider")
    } else {
        modifier
            .padding(vertical = 4.dp)
            .width(length)
            .testTag("Horizontal Divider")
    }

    Canvas(mainModifier) {
        // Intervals alternate on and off lengths in pixels: with defaults, a 4.dp dash then a 3.dp
        // gap repeat every 7.dp, and phase 0 starts on a dash.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(style.dashWidth.toPx(), style.gapWidth.toPx()),
            phase = 0f
        )

        // The line follows the left or top edge at offset 0, with the stroke of dashHeight
        // thickness centered on that edge.
        if (vertical) {
            drawLine(
                color = style.color,
                start = Offset(0f, 0f),
                end = Offset(0f, size.height),
                strokeWidth = style.dashHeight.toPx(),
                pathEffect = pathEffect
            )
        } else {
            drawLine(
                color = style.color,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = style.dashHeight.toPx(),
                pathEffect = pathEffect
            )
        }
    }
}

@Preview
@Composable
fun DashedDividerPreview() {
    Surface {
        DashedDivider(
            modifier = Modifier.size(200.dp)
        )
    }
}
