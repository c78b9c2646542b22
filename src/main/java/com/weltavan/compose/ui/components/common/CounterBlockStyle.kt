/*
 * Holds background, text and title colors as one immutable value, defaulting to theme colors
 * primaryBlue, white and black.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.white

data class CounterBlockStyle(
    val backgroundColor: Color = primaryBlue,
    val textColor: Color = white,
    val titleColor: Color = black
)
