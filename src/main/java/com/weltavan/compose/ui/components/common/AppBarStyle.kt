package com.weltavan.compose.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.Gray850
import com.weltavan.compose.ui.theme.PrimaryBlue
import com.weltavan.compose.ui.theme.White

/**
 * Defaults give a white bar with blue icons and a back chevron; as a data class, copy() can
 * override single fields.
 */
data class AppBarStyle(
    val backgroundColor: Color = White,
    val titleColor: Color = Gray850,
    val iconTintColor: Color = PrimaryBlue,
    val moreActionIconTintColor: Color = PrimaryBlue,
    @DrawableRes val navigationIcon: Int = R.drawable.compose_icon_chevron_left,
    @DrawableRes val moreActionIcon: Int = R.drawable.compose_icon_cancel,
    )
