/*
 * Holds one shared composable lambda rendering RatingScreenContent with a default Modifier, 3 and
 * a no-op two-argument callback.
 */
package com.business.globalexpress.ui.screen.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsRatingScreenKt {
    @JvmField
    val ratingScreenContent: @Composable () -> Unit = {
        RatingScreenContent(
            Modifier,
            3,
            { _, _ -> }
        )
    }
}
