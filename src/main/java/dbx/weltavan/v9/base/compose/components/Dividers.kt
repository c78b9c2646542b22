/*
 * Provides a divider that stretches past its parent's width, plus a themed preview that shows it
 * with its default settings.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray150

@Composable
fun FullWidthDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = gray150) {
  // Measures the divider 99dp wider than the available width so it spans past the parent's padding.
  Divider(modifier = modifier.fillMaxWidth().layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(maxWidth = constraints.maxWidth + 99.dp.roundToPx()))
        // Reports the widened width and places the line at the origin, so all the extra width
        // extends to the right. For example, with maxWidth 300px and 99dp at density 2 (198px),
        // the line is 498px wide.
        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
      }, color = color, thickness = thickness)
}

/**
 * Shows FullWidthDivider with its defaults (1dp, gray150) inside ComposeTheme.
 */
@Composable
fun DividersPreView() {
  ComposeTheme {
    FullWidthDivider()
  }
}
