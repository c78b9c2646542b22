/*
 * Holds scrollbar width, minimum bar height, bar and track colors, and corner radius, with
 * theme-based defaults that copy() can override individually.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.theme.gray150
import com.weltavan.compose.ui.theme.gray300

data class ScrollbarStyle(
    val scrollBarWidth: Dp = 4.dp,
    val minScrollBarHeight: Dp = 5.dp,
    val scrollBarColor: Color = gray300,
    val trackColor: Color = gray150,
    val cornerRadius: Dp = 2.dp)
