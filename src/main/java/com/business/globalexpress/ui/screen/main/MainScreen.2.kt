package com.business.globalexpress.ui.screen.main

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.ShimmerView
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.caption_1

/**
 * Yellow gradient strip that grows to 72dp while isDelivering is true and shrinks to 0dp
 * otherwise, animating over 1000ms.
 */
@Composable
private fun DeliveryTrackingBox(
    modifier: Modifier,
    isDelivering: Boolean,
    label: String,
    onClick: () -> Unit
) {
    // Seeded from isDelivering, so the first composition starts at the final height with no
    // animation; only later changes animate.
    var isBoxVisible by remember { mutableStateOf(isDelivering) }
    val animateHeight by animateDpAsState(
        targetValue = if (isBoxVisible) 72.dp else 0.dp,
        animationSpec = tween(durationMillis = 1000), label = ""
    )
    val gradient = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFFC941),
            Color(0xFFFFBB11)
        )
    )

    // At 0dp height the box has no area to touch, so onClick is unreachable while it is hidden.
    Box(
        modifier = modifier
            .height(animateHeight)
            .fillMaxWidth()
            .background(gradient)
            .clickable(onClick = { onClick() }),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            style = caption_1
        )

        // Shows or hides the box (animated height) whenever the delivery state changes.
        LaunchedEffect(isDelivering) {
            isBoxVisible = isDelivering
        }
    }
}

/**
 * Column of two 224x32dp shimmer slots: an image over the title text.
 */
@Composable
private fun MainTitleWithContent(
    title: String,
    modifier: Modifier,
    isLoading: Boolean
) {
    val contentModifier = Modifier
        .width(224.dp)
        .height(32.dp)

    Column(
        modifier = modifier
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ShimmerView(
            modifier = contentModifier,
            isLoading = isLoading,
            content = {
                Image(
                    painter = painterResource(id = R.drawable.img_shimer_main_title),
                    contentDescription = null,
                )
            }
        )

        // The padding comes after the fixed 32dp height, so it is taken from inside: the text gets
        // 224x28dp, not a taller slot.
        ShimmerView(
            modifier = contentModifier.padding(top = 4.dp),
            isLoading = isLoading,
            content = {
                Text(
                    text = title,
                    color = Black,
                    style = body_1,
                )
            }
        )
    }

}
