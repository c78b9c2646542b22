package com.weltavan.compose.ui.components.bussiness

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
 * 商務簽核選項的 Style (遵循 BaseOptionItemStyle)
 */
data class BusinessSigningOptionItemStyle(
    // --- 未選中時的顏色/圖示 ---
    override val backgroundColor: Color = white,
    override val borderColor: Color = gray250,
    override val checkIconId: Int = R.drawable.compose_icon_select_off,

    // 選中可用時的顏色/圖示
    override val selectedBackgroundColor: Color = blue50,
    override val selectedBorderColor: Color = primaryBlue,
    override val selectedCheckIconId: Int = R.drawable.compose_icon_select_on,

    // 選中但「失效」時的顏色/圖示
    override val selectedDisabledBackgroundColor: Color = red50,
    override val selectedDisabledBorderColor: Color = primaryRed,
    override val selectedDisabledCheckIconId: Int = R.drawable.compose_icon_select_expired,

    override val alpha: Float = 1f,

    // --- 佔位符/錯誤圖屬性 ---
    override val errorIcon: Int = R.drawable.compose_icon_credit_card,
    override val placeholder: Int? = null
) : BaseOptionItemStyle
