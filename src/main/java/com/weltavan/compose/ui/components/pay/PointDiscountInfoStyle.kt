/*
 * Sets the checkbox colour and an error drawable resource for a point discount entry, each with a
 * default.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.primaryBlue

data class PointDiscountInfoStyle(
    val checkBoxColor: Color = primaryBlue,
    val errorIcon: Int = R.drawable.compose_icon_credit_card
)
