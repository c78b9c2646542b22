/*
 * Holds how a scroll indicator looks: its thickness, color and padding, plus an optional alpha and
 * alpha animation spec that stay null unless given.
 */
package com.business.globalexpress.utils

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.business.globalexpress.ui.theme.gray300

data class ScrollBarConfig(
    val indicatorThickness: Dp = 4.dp,
    val indicatorColor: Color = gray300,
    val alpha: Float? = null,
    val alphaAnimationSpec: AnimationSpec<Float>? = null,
    val padding: PaddingValues = PaddingValues( 0.dp),
)
