/*
 * Holds the background and border colours of a payment item in its normal and selected states.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.blue50
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.white

/**
 * Every colour has a theme default, so callers can override single colours by name.
 */
data class InCarPaymentItemStyle(
    val backgroundColor: Color = white,
    val selectedBackgroundColor: Color = blue50,
    val borderColor: Color = gray250,
    val selectedBorderColor: Color = primaryBlue
)
