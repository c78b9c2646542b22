/*
 * Holds the colors, icon size and text style for an alarm text block, with a background and text
 * color for each of low, medium and high severity. Every field has a theme default, so callers set
 * only what they change.
 */
package com.weltavan.compose.ui.components.bottomsheet

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.gray150
import com.weltavan.compose.ui.theme.orange50
import com.weltavan.compose.ui.theme.primaryOrange
import com.weltavan.compose.ui.theme.primaryRed
import com.weltavan.compose.ui.theme.red50
import com.weltavan.compose.ui.theme.body_2

/**
 * Being a data class, it can be tweaked with copy(), and instances with equal values compare
 * equal.
 */
data class AlarmTextBlockCustomStyle(
    val lowSeverityBackgroundColor: Color = gray150,
    val mediumSeverityBackgroundColor: Color = orange50,
    val highSeverityBackgroundColor: Color = red50,
    val lowSeverityTextColor: Color = black,
    val mediumSeverityTextColor: Color = primaryOrange,
    val highSeverityTextColor: Color = primaryRed,
    val iconSize: Dp = 24.dp,
    val textStyle: TextStyle = body_2,
)
