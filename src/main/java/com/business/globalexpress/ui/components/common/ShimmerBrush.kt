/*
 * Produces a loading placeholder effect: shimmerBrush builds a diagonal light-gray gradient whose
 * end point moves back and forth, and ShimmerView either paints an empty area with that brush or,
 * once loading is over, shows the real content.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun shimmerBrush(enabled: Boolean = true, targetValue: Float = 1000f): Brush {
    // When disabled, no infinite transition is started, so the returned brush is static and draws
    // nothing visible.
    if(enabled) {
        val shimmerColors =
            listOf(
                Color(0xfff4f4f4),
                Color(0xfff1f1f1),
                Color(0xffeeeeee),
            )
        val transition = rememberInfiniteTransition()
        // The value runs from 0 to targetValue in 300 ms, then back, forever; with the default
        // 1000f the gradient end slides along the diagonal from (0, 0) to (1000, 1000) pixels and
        // returns.
        val translateAnimation =
            transition.animateFloat(
                initialValue = 0f,
                targetValue = targetValue,
                animationSpec =
                    infiniteRepeatable(
                        tween(durationMillis = 300),
                        repeatMode = RepeatMode.Reverse,
                    ),
            )
        return Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(x = translateAnimation.value, y = translateAnimation.value),
        )
    } else {
        // A linear gradient needs at least two colors
        return Brush.linearGradient(
            colors = listOf(Color.Transparent, Color.Transparent),
            start = Offset.Zero,
            end = Offset.Zero,
        )
    }
}

@Composable
fun ShimmerView(
    modifier: Modifier = Modifier,
    shimmerModifier: Modifier? = null,
    enabled: Boolean = true,
    targetValue: Float = 1000f,
    cornerRadius: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // The placeholder is a Spacer, so it has no size of its own: its size comes entirely from
    // shimmerModifier when given, otherwise from modifier, and content is not composed at all
    // while loading.
    if (enabled) {
        Spacer(
            modifier =
                (shimmerModifier ?: modifier)
                    .background(
                        brush = shimmerBrush(targetValue = targetValue),
                        shape = RoundedCornerShape(cornerRadius),
                    ),
        )
    } else {
        Box(
            modifier = modifier,
        ) {
            content()
        }
    }
}
