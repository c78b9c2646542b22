/*
 * Shows SummaryRatingBlock in two states: rating 0 with canRate false, then rating 3 with canRate
 * true. Neither is wrapped in a Surface, and both ignore clicks.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSummaryRatingBlockKt {
    val `summary_rating_lambda-1`: @Composable () -> Unit = {
        SummaryRatingBlock(
            rating = 0,
            canRate = false,
            onClick = {}
        )
    }


    val `summary_rating_lambda-2`: @Composable () -> Unit = {
        SummaryRatingBlock(
            rating = 3,
            canRate = true,
            onClick = {}
        )
    }
}
