/*
 * Holds the colors CommonTertiaryButton picks from. Both background defaults are white, so by
 * default only the text color changes with the enabled state.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color

import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.gray400
import com.weltavan.compose.ui.theme.white

data class CommonTertiaryButtonStyle(
    val enableBackgroundColor: Color = white,
    val disableBackgroundColor: Color = white,
    val enableTextColor: Color = black,
    val disableTextColor: Color = gray400,
)
