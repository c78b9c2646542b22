/*
 * Holds the progress dialog's indicator colour, defaulting to the theme's primaryYellow.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.ui.theme.primaryYellow

data class ProgressDialogStyle(
    val circularProgressIndicatorColor: Color = primaryYellow
)
