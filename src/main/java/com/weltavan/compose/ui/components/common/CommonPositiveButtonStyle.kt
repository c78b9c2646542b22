/*
 * Holds the four colors that CommonPositiveButton picks from, one background and text pair for
 * each enabled state.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color

import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.gray400
import com.weltavan.compose.ui.theme.primaryYellow

/**
 * Omitted arguments fall back to the theme colors shown.
 */
data class CommonPositiveButtonStyle(
    val enableBackgroundColor: Color = primaryYellow,
    val enableTextColor: Color = black,
    val disableBackgroundColor: Color = gray250,
    val disableTextColor: Color = gray400
)
