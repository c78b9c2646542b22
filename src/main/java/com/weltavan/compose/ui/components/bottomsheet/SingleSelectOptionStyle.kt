package com.weltavan.compose.ui.components.bottomsheet

import androidx.compose.ui.graphics.Color
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.blue50
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.white

/**
 * 單選選項的樣式設定。
 *
 * @property backgroundColor 未選取狀態的背景色。
 * @property borderColor 未選取狀態的外框色。
 * @property checkIconOff 未選取時顯示的圖示資源（drawable id）。
 * @property selectedBackgroundColor 選取狀態的背景色。
 * @property selectedBorderColor 選取狀態的外框色。
 * @property checkIconOn 選取時顯示的圖示資源（drawable id）。
 */
data class SingleSelectOptionStyle(
    val backgroundColor: Color = white,
    val borderColor: Color = gray250,
    val checkIconOff: Int = R.drawable.compose_icon_select_off,

    val selectedBackgroundColor: Color = blue50,
    val selectedBorderColor: Color = primaryBlue,
    val checkIconOn: Int = R.drawable.compose_icon_select_on,
)
