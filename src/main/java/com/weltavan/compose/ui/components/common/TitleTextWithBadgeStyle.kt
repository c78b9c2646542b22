/*
 * Holds the bar and text colours for TitleTextWithBadge, defaulting to the theme's primaryBlue and
 * black.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.primaryBlue

@Stable
data class TitleTextWithBadgeStyle(
    val badgeColor: Color = primaryBlue,
    val textColor: Color = black
)
