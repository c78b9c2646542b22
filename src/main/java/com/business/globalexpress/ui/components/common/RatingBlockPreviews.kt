/*
 * Shows a design-time preview of RatingBlock inside MaterialTheme and Surface, with both callbacks
 * as no-ops.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(name = "RatingBlock")
private fun RatingBlockSample() {
    MaterialTheme {
        Surface {
            // The rating is fixed at 3, and no callback stores a change, so the preview always
            // shows three.
            RatingBlock(
                modifier = Modifier,
                rating = 3,
                onRatingChanged = {},
                onRatingClick = {}
            )
        }
    }
}
