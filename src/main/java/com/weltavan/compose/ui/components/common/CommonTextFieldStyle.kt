/*
 * Bundles the colors and clear-button icon for a common text field, each defaulting to a theme
 * color or drawable, so a variant can be made with copy() changing only some fields.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.gray600
import com.weltavan.compose.ui.theme.primaryRed
import com.weltavan.compose.ui.theme.white

data class CommonTextFieldStyle(
    val backgroundColor: Color = white,
    val labelTextColor: Color = gray600,
    val borderColor: Color = gray250,
    val errorColor: Color = primaryRed,
    val hintColor: Color = gray600,
    val inputTextColor: Color = black,
    val hintWhenTypingColor: Color = gray600,
    val clearButtonTintColor: Color = Color.Unspecified,
    val clearButtonIcon: Int = R.drawable.compose_icon_clear
)
