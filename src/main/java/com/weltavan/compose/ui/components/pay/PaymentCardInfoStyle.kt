/*
 * Holds the colors and drawable resource ids for a payment card info view's default, plain and
 * error looks. Each field defaults to a theme value, so callers override only what differs.
 */
package com.weltavan.compose.ui.components.pay

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.blue50
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.primaryRed
import com.weltavan.compose.ui.theme.red50
import com.weltavan.compose.ui.theme.white

/**
 * placeholder alone is nullable and defaults to null, meaning no drawable.
 */
data class PaymentCardInfoStyle(
    val defaultBackgroundColor: Color = white,
    val defaultBorderColor: Color = gray250,

    val backGroundColor: Color = blue50,
    val borderColor: Color = primaryBlue,

    val errorBorderColor: Color = primaryRed,
    val errorBackGroundColor: Color = red50,
    @DrawableRes val errorIcon: Int = R.drawable.compose_icon_credit_card,
    @DrawableRes val placeholder: Int? = null
)
