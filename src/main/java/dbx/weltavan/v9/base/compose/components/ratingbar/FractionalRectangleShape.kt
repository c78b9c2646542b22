/*
 * Clips drawing to a full-height vertical band that runs between two fractions of the width, and
 * returns that band as a rectangular outline.
 */
package dbx.weltavan.v9.base.compose.components.ratingbar

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class FractionalRectangleShape(
    private val startFraction : Float,
    private val endFraction : Float
) : Shape {
    /**
     * For width 100, fractions 0.25 and 0.5 give left 25 and right 50; fractions 1 and 0 are
     * clamped to left 99 and right 1.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Keep at least one pixel visible on either side
        val rect = Rect(
            top = 0f,
            bottom = size.height,
            left = (size.width * startFraction).coerceAtMost(size.width - 1f),
            right = (size.width * endFraction).coerceAtLeast(1f)
        )
        return Outline.Rectangle(rect)
    }
}
