/*
 * Sets DashedDivider's dash length, stroke thickness (dashHeight), gap length and color; the
 * defaults give 4.dp dashes and 3.dp gaps.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.theme.gray400

data class DashedDividerStyle(
    val dashWidth: Dp = 4.dp,
    val dashHeight: Dp = 2.dp,
    val gapWidth: Dp = 3.dp,
    val color: Color = gray400
)
