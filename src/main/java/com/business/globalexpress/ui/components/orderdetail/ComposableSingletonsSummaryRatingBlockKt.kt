package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSummaryRatingBlockKt {
    /**
     * Score 0 while disabled; the no-op callback keeps taps from changing the shown score.
     */
    val `summary_rating_lambda-1`: @Composable () -> Unit = {
        SummaryRatingBlock(
            score = 0,
            enabled = false,
            onScoreChanged = {}
        )
    }


    val `summary_rating_lambda-2`: @Composable () -> Unit = {
        SummaryRatingBlock(
            score = 3,
            enabled = true,
            onScoreChanged = {}
        )
    }
}
