/*
 * Holds two preview lambdas: one draws RatingBarBlock at rating 0 with a no-op callback, and the
 * other puts it on a white Surface.
 */
package dbx.weltavan.v9.base.compose.components.ratingbar

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import dbx.weltavan.v9.base.compose.theme.white

@JvmField
val ratingBarBlockPreviewContent: @Composable () -> Unit = {
    RatingBarBlock(rating = 0, onRatingChanged = {})
}

@JvmField
val ratingBarBlockPreviewSurface: @Composable () -> Unit = {
    Surface(color = white, content = ratingBarBlockPreviewContent)
}
