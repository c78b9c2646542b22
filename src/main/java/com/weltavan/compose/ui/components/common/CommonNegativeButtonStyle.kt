package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.gray400
import com.weltavan.compose.ui.theme.gray500
import com.weltavan.compose.ui.theme.white

/**
 * 副屬按鈕
 */
data class CommonNegativeButtonStyle(
    val enableBackgroundColor: Color = white,
    val disableBackgroundColor: Color = white,
    val enableTextColor: Color = black,
    val disableTextColor: Color = gray400,
    val enableBorderColor: Color = gray500,
    val disableBorderColor: Color = gray250
)
