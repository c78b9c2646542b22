package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.Black
import com.weltavan.compose.ui.theme.PrimaryBlue
import com.weltavan.compose.ui.theme.White

/**
 * Text defaults to White on PrimaryBlue; the title colour is separate, Black.
 */
data class CounterBlockStyle(
    val backgroundColor: Color = PrimaryBlue,
    val textColor: Color = White,
    val titleColor: Color = Black
)
