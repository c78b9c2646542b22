package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color

interface BaseOptionItemStyle {
    val placeholder: Int?
    val errorIcon: Int
    val backgroundColor: Color
    val borderColor: Color
    /**
     * The selected and selectedDisabled colors and icons fill the SELECTED and SELECTED_DISABLED
     * entries in createCardStateStyles.
     */
    val selectedBackgroundColor: Color
    val selectedBorderColor: Color
    val selectedDisabledBackgroundColor: Color
    val selectedDisabledBorderColor: Color
    val alpha: Float
    val checkIconId: Int
    val selectedCheckIconId: Int
    val selectedDisabledCheckIconId: Int

}
