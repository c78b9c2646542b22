/*
 * Holds the colors and drawable resource that AddBoundPaymentButton reads; as a data class, copy()
 * lets a caller override one field and keep the theme defaults for the rest.
 */
package com.weltavan.compose.ui.components.pay

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.white

data class AddBoundPaymentButtonStyle(
    val backGroundColor: Color = white,
    val borderColor: Color = gray250,
    val textColor: Color = primaryBlue,
    @DrawableRes val addIcon: Int = R.drawable.compose_icon_add,
)
