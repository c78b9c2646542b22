/*
 * Draws a tagged horizontal divider that is measured wider than its parent allows, and provides a
 * preview of it.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.theme.gray150

/**
 * Show a full width divider that is measured 99dp wider than the incoming max width, so horizontal
 * paddings applied by the parent are ignored.
 */
@Composable
fun FullWidthDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = gray150) {

    // The test tag lets UI tests find the divider, and fillMaxWidth runs before the custom layout
    // step that widens it.
    Divider(
        modifier =
        modifier
            .testTag("FullWidthDivider")
            .fillMaxWidth()
            .layout { measurable, constraints ->
                val placeable =
                    measurable.measure(
                        constraints.copy(maxWidth = constraints.maxWidth + 99.dp.roundToPx())
                    )
                // Reports the full widened size and places the divider at the layout's own origin.
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            },
        color = color,
        thickness = thickness
    )
}

/**
 * Previews one divider with default thickness and color inside a Surface and a Column.
 */
@Preview
@Composable
fun DividersPreView() {
    Surface { Column { FullWidthDivider() } }
}
