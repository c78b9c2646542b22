/*
 * Draws a straight dashed line, horizontal or vertical, on a Canvas. The length is set along the
 * line's axis, with 4dp padding across it. The draw lambda turns the Dp dash, gap and thickness
 * values into pixels with the canvas density. It then strokes one line along the canvas's top or
 * left edge.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.business.globalexpress.ui.theme.Gray400
import com.business.globalexpress.ui.theme.GlobalExPressTheme

@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    dashLength: Dp = 4.dp,
    thickness: Dp = 2.dp,
    gapLength: Dp = 3.dp,
    color: Color = Gray400,
    length: Dp = 100.dp,
    vertical: Boolean = false,
) {
    // Padding goes on the cross axis and the fixed length on the main axis. The test tag tells
    // tests which direction was drawn.
    val canvasModifier =
        if (vertical) {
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
    // The draw lambda is remembered with the styling values as keys, so a new lambda is built only
    // when one of them changes. The canvas size is read inside it at draw time.
    Canvas(
        modifier = canvasModifier,
        onDraw = remember(dashLength, gapLength, vertical, thickness, color) {
            {
                // The intervals alternate dash on and gap off. With the defaults of 4dp and 3dp,
                // each period is 7dp. A 100dp line then holds 14 full periods (98dp) plus a 2dp
                // partial dash.
                val pathEffect =
                    PathEffect.dashPathEffect(
                        intervals = floatArrayOf(dashLength.toPx(), gapLength.toPx()),
                        phase = 0f,
                    )
                // The stroke is centred on the x=0 or y=0 edge, so half of its thickness lies at
                // negative coordinates.
                if (vertical) {
                    drawLine(
                        color = color,
                        start = Offset(0f, 0f),
                        end = Offset(0f, size.height),
                        strokeWidth = thickness.toPx(),
                        pathEffect = pathEffect,
                    )
                } else {
                    drawLine(
                        color = color,
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f),
                        strokeWidth = thickness.toPx(),
                        pathEffect = pathEffect,
                    )
                }
            }
        },
    )
}

/**
 * Shows only the vertical form with all the other defaults.
 */
@Preview(showBackground = false)
@Composable
fun DashedDividerPreview() {
    GlobalExPressTheme {
        DashedDivider(vertical = true)
    }
}
