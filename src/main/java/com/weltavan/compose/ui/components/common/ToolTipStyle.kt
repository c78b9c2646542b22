/*
 * Holds a tooltip's background and text colors, defaulting to primaryBlue and white.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.white

data class ToolTipStyle(
    val backgroundColor: Color = primaryBlue,
    val textColor: Color = white,
)
