/*
 * Holds the title and content text colors for EmptyHintBlock, defaulting to gray750 and gray500.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color

import com.weltavan.compose.ui.theme.gray500
import com.weltavan.compose.ui.theme.gray750

data class EmptyHintBlockStyle(
    val titleTextColor: Color = gray750,
    val contentTextColor: Color = gray500,
)
