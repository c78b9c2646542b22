/*
 * Draws a dismissible tooltip: a rounded, colored row with up to two lines of text and a cancel
 * icon, plus an arrow above or below it. Colors come from a ToolTipStyle, which by default is read
 * from LocalToolTipStyle, so one provided value restyles every tooltip below it. Nothing is drawn
 * while text is null or visible is false. The caller owns visibility and must clear visible in
 * onDismiss for the tooltip to go away. The horizontal alignment places both the bubble and the
 * arrow, and the preview shows three placements.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.body_2

/**
 * The default ToolTipStyle() applies where no value is provided; a static local recomposes the
 * whole provided subtree when its value changes.
 */
val LocalToolTipStyle = staticCompositionLocalOf { ToolTipStyle() }

@Composable
fun ToolTip(
    modifier: Modifier = Modifier,
    text: String?,
    toolTipType: ToolTipType,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    style: ToolTipStyle = LocalToolTipStyle.current,
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    // An early return emits nothing, so a hidden tooltip takes no layout space.
    if (text == null || !visible) {
        return
    }

    // With Start, the arrow sits 85dp in from the left edge of the Column instead of at the edge.
    // End mirrors this from the right. Any other alignment, such as the centered default, adds no
    // padding.
    val arrowModifier = when (horizontal) {
        Alignment.Start -> Modifier.padding(start = 85.dp)
        Alignment.End -> Modifier.padding(end = 85.dp)
        else -> Modifier
    }

    Column(
        horizontalAlignment = horizontal,
        verticalArrangement = Arrangement.Top,
        modifier = modifier.clickable { onDismiss() },
    ) {
        // Only UP draws the arrow above the bubble. Every other type falls through to the check
        // after the Row.
        if (toolTipType == ToolTipType.UP) {
            Icon(
                painter = painterResource(id = R.drawable.compose_icon_tool_tip_arrow),
                contentDescription = "upArrow",
                tint = style.backgroundColor,
                modifier = arrowModifier.testTag("tooltip_arrow_up"),
            )
        }

        // The Row carries the shared background color, and the arrow icons are tinted with the
        // same color so they join the bubble.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(
                    color = style.backgroundColor,
                    shape = RoundedCornerShape(8.dp),
                ),
        ) {
            // weight(1f) measures the text after the icon, so long text wraps and ellipsizes at
            // two lines instead of pushing the icon out. The text has no end padding, so the icon
            // sits directly beside it.
            Text(
                text = text,
                color = style.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = body_2,
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 12.dp,
                        bottom = 12.dp,
                    )
                    .weight(1f)
                    .testTag("tooltip_text"),
            )

            // This icon and the whole Column both call onDismiss, so a tap anywhere on the tooltip
            // dismisses it.
            Icon(
                painter = painterResource(id = R.drawable.compose_icon_tool_tip_cancel),
                contentDescription = "dismiss",
                tint = style.textColor,
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        end = 12.dp,
                        bottom = 12.dp,
                    )
                    .clickable { onDismiss() },
            )
        }

        // The same arrow drawable is rotated 180° to point down. Rotation only changes drawing,
        // not the measured size.
        if (toolTipType != ToolTipType.UP) {
            Icon(
                painter = painterResource(id = R.drawable.compose_icon_tool_tip_arrow),
                contentDescription = "downArrow",
                tint = style.backgroundColor,
                modifier = arrowModifier
                    .graphicsLayer(rotationZ = 180f)
                    .testTag("tooltip_arrow_down"),
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ToolTipPreview() {
    Surface {
        Column {
            ToolTip(
                text = "short text",
                toolTipType = ToolTipType.DOWN,
                horizontal = Alignment.Start,
                visible = true,
                onDismiss = {},
            )

            ToolTip(
                text = "very long text very long text very long text very long text very long text",
                toolTipType = ToolTipType.UP,
                visible = true,
                onDismiss = {},
            )

            ToolTip(
                text = "very long text very long text very long text very long text very long text",
                toolTipType = ToolTipType.DOWN,
                horizontal = Alignment.End,
                visible = true,
                onDismiss = {},
            )
        }
    }
}
