package com.weltavan.compose.ui.components.pay

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.Gray250
import com.weltavan.compose.ui.theme.PrimaryBlue
import com.weltavan.compose.ui.theme.White

/**
 * Defaults give the standard look; use copy() to override single fields.
 */
data class AddBoundPaymentButtonStyle(
    val backGroundColor: Color = White,
    val borderColor: Color = Gray250,
    val textColor: Color = PrimaryBlue,
    @DrawableRes val addIcon: Int = R.drawable.compose_icon_add,
)
