/*
 * Suspends while the scroll state jumps, without animation, to its maximum offset.
 */
package dbx.weltavan.v9.payment.result.rating

import androidx.compose.foundation.ScrollState

internal suspend fun scrollToEnd(scrollState: ScrollState) {
    scrollState.scrollTo(scrollState.maxValue)
}
