/*
 * Holds the chip colors for the default, selected and selected-disabled looks, each set by default
 * from the theme, plus an alpha value.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.blue50
import com.weltavan.compose.ui.theme.gray300
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.primaryRed
import com.weltavan.compose.ui.theme.red50
import com.weltavan.compose.ui.theme.white

/**
 * Has no colors for the plain DISABLED state. alpha defaults to 1f, fully opaque. Being a data
 * class, it lets copy() change one color and keep the others.
 */
data class ChipButtonStyle(
    val backgroundColor: Color = white,
    val borderColor: Color = gray300,
    val textColor: Color = black,

    val selectedBackgroundColor: Color = blue50,
    val selectedBorderColor: Color = primaryBlue,
    val selectedTextColor: Color = primaryBlue,

    val selectedDisabledBackgroundColor: Color = red50,
    val selectedDisabledBorderColor: Color = primaryRed,
    val selectedDisabledTextColor: Color = primaryRed,

    val alpha: Float = 1f
)
