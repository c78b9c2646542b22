/*
 * Builds a brush for shimmer loading placeholders. When enabled, a linear gradient of three light
 * greys has its end point sweep diagonally away from the origin and back. When disabled, it is a
 * fully transparent gradient.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun shimmerBrush(
    enable: Boolean = true,
    targetValue: Float = 1000f
): Brush {
    // When disabled, no transition is created, so nothing animates and the brush paints nothing.
    return if (enable) {
        val shimmerColors = listOf(
            Color(0xFFF4F4F4),
            Color(0xFFF1F1F1),
            Color(0xFFEEEEEE),
        )

        val transition = rememberInfiniteTransition()
        // Rises from 0 to targetValue in 300 ms, then reverses, forever; with the default 1000 the
        // gradient end moves between (0, 0) and (1000, 1000).
        val translateAnimation = transition.animateFloat(
            initialValue = 0f,
            targetValue = targetValue,
            animationSpec = infiniteRepeatable(
                animation = tween(300),
                repeatMode = RepeatMode.Reverse
            )
        )
        // Reading translateAnimation.value here recomposes this function on every frame, so a new
        // brush is returned as the end point moves.
        Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(x = translateAnimation.value, y = translateAnimation.value)
        )
    } else {
        Brush.linearGradient(
            colors = listOf(
                Color.Transparent,
                Color.Transparent,
            ),
            start = Offset.Zero,
            end = Offset.Zero,
        )
    }
}
