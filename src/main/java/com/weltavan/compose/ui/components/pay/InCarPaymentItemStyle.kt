package com.weltavan.compose.ui.components.pay

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.Blue50
import com.weltavan.compose.ui.theme.Gray250
import com.weltavan.compose.ui.theme.PrimaryBlue
import com.weltavan.compose.ui.theme.White

/**
 * Each resting color has a selected counterpart; either can be overridden independently.
 */
data class InCarPaymentItemStyle(
    val backgroundColor: Color = White,
    val selectedBackgroundColor: Color = Blue50,
    val borderColor: Color = Gray250,
    val selectedBorderColor: Color = PrimaryBlue
)
