/*
 * Builds a shimmer brush for loading placeholders, where an infinite transition slides a 200 px
 * gradient band horizontally.
 */
package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray300

@Composable
fun rememberShimmerBrush(): Brush {
    val transition = rememberInfiniteTransition()
    // Goes from 0 to 1000 linearly over 1200 ms, then restarts at 0, so the band jumps back to the
    // left each cycle.
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
        )
    )

    // Outside the band, the clamped end stops show the same outer colour, so only the band shows
    // the middle stop. At 600, the band spans 400 to 600 with its middle at 500.
    return Brush.linearGradient(
        colors = listOf(
            gray250.copy(alpha = 0.6f),
            gray300.copy(alpha = 0.3f),
            gray250.copy(alpha = 0.6f)
        ),
        start = Offset(translateAnim - 200f, 0f),
        end = Offset(translateAnim, 0f)
    )
}
