/*
 * Draws a row of equal-width segments, one per step: finished steps as yellow bars, the current
 * step as a looping Lottie animation, and later steps as gray bars. One composition loaded from a
 * raw resource feeds every segment, and its speed comes from progress or from the step count.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.primaryYellow

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    total: Int,
    current: Int,
    spacing: Dp = 8.dp,
    progress: Float? = null
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.delivery_status))

    // Animation speed depends on the number of steps unless given explicitly
    val progressValue = when {
        // The progress argument is used as the animation speed, not as a position; without it,
        // total 3 gives speed 0.8 and total 5 gives 1.0.
        progress != null -> progress
        total == 1 -> 0.6f
        total == 2 || total == 3 -> 0.8f
        else -> 1.0f
    }

    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.CenterVertically) {
        // A zero total, a zero current step or a current step past total all fall back to one
        // full-width gray bar, so nothing is animated.
        if (total == 0 || current == 0 || total < current) {
            Divider(Modifier.weight(1f).testTag("showDivider"), gray250, 4.dp)
        } else {
            for (i in 1..total) {
                val isPlaying = i == current
                val tag = if (i == current) "now" else "incomplete"
                // A state is created for every step, but only the current one plays, looping
                // through Int.MAX_VALUE iterations.
                val lottieProgress = animateLottieCompositionAsState(
                    composition,
                    isPlaying = isPlaying,
                    speed = progressValue,
                    iterations = Int.MAX_VALUE
                )
                // With total 4 and current 2, this draws a yellow bar, the animation, then two
                // gray bars.
                when {
                    i > current -> Divider(Modifier.weight(1f).testTag("incomplete"), gray250, 4.dp)
                    i == current -> LottieAnimation(
                        modifier = Modifier.weight(1f).height(4.dp).testTag(tag),
                        composition = composition,
                        progress = lottieProgress.progress,
                        contentScale = ContentScale.FillBounds
                    )
                    else -> Divider(Modifier.weight(1f).testTag("complete"), primaryYellow, 4.dp)
                }
            }
        }
    }
}

@Composable
fun ProgressIndicatorPreview() {
    Surface {
        // Passing progress 0.5f runs the animation at half speed, overriding the step-count rule.
        ProgressIndicator(total = 4, current = 2, spacing = 4.dp, progress = 0.5f)
    }
}
