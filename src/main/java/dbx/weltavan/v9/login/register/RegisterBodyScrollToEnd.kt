/*
 * Animates a ScrollState down to its bottom after a short pause.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.delay

internal suspend fun scrollToEnd(scrollState: ScrollState) {
    val scrollDurationMillis = 200
    val startDelayMillis = 100

    // maxValue is read only after this 100 ms wait, so it includes content measured meanwhile; the
    // scroll then takes 200 ms.
    delay(startDelayMillis.toLong())
    scrollState.animateScrollTo(scrollState.maxValue,tween(scrollDurationMillis))
}
