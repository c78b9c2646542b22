package com.weltavan.compose.ui.components.pay

import androidx.compose.ui.graphics.Color

import com.weltavan.compose.R
import com.weltavan.compose.ui.components.common.BaseOptionItemStyle
import com.weltavan.compose.ui.theme.blue50
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.primaryRed
import com.weltavan.compose.ui.theme.red50
import com.weltavan.compose.ui.theme.white

/**
 * Provides default styling for the PaymentOptionItem.
 * Consumers can copy and modify this class to apply custom styles.
 */
data class PaymentOptionItemStyle(
    // Default Shape
    override val backgroundColor: Color = white,
    override val borderColor: Color = gray250,
    override val checkIconId: Int = R.drawable.compose_icon_select_off,

    // Selected Shape
    override val selectedBackgroundColor: Color = blue50,
    override val selectedBorderColor: Color = primaryBlue,
    override val selectedCheckIconId: Int = R.drawable.compose_icon_select_on,

    // Selected Disabled Shape
    override val selectedDisabledBackgroundColor: Color = red50,
    override val selectedDisabledBorderColor: Color = primaryRed,
    override val selectedDisabledCheckIconId: Int = R.drawable.compose_icon_select_expired,

    // Content Styling
    override val alpha: Float = 1.0f,

    // Image Loading
    override val errorIcon: Int = R.drawable.compose_icon_credit_card,
    override val placeholder: Int? = null
) : BaseOptionItemStyle
