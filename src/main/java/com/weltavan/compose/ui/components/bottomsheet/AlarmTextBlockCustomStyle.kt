package com.weltavan.compose.ui.components.bottomsheet

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.theme.Black
import com.weltavan.compose.ui.theme.Gray150
import com.weltavan.compose.ui.theme.Orange50
import com.weltavan.compose.ui.theme.PrimaryOrange
import com.weltavan.compose.ui.theme.PrimaryRed
import com.weltavan.compose.ui.theme.Red50
import com.weltavan.compose.ui.theme.Body_2

/**
 * Colors come in background and text pairs for each of the three severity levels, while icon size
 * and text style are shared by all levels. Override single fields with copy().
 */
data class AlarmTextBlockCustomStyle(
    val lowSeverityBackgroundColor: Color = Gray150,
    val mediumSeverityBackgroundColor: Color = Orange50,
    val highSeverityBackgroundColor: Color = Red50,
    val lowSeverityTextColor: Color = Black,
    val mediumSeverityTextColor: Color = PrimaryOrange,
    val highSeverityTextColor: Color = PrimaryRed,
    val iconSize: Dp = 24.dp,
    val textStyle: TextStyle = Body_2,
)
