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

/**
 * The style of each card state, built by [createStyle] from (background, border, check icon,
 * alpha). DISABLED has no entry of its own: callers fall back to the DEFAULT entry for it.
 */
fun <T> createCardStateStyles(
    style: BaseOptionItemStyle,
    createStyle: (Color, Color, Int, Float) -> T
): Map<CardState, T> = mapOf(
    CardState.DEFAULT to createStyle(style.backgroundColor, style.borderColor, style.checkIconId, style.alpha),
    CardState.SELECTED to createStyle(
        style.selectedBackgroundColor, style.selectedBorderColor, style.selectedCheckIconId, style.alpha
    ),
    CardState.SELECTED_DISABLED to createStyle(
        style.selectedDisabledBackgroundColor,
        style.selectedDisabledBorderColor,
        style.selectedDisabledCheckIconId,
        style.alpha
    )
)
