/*
 * Holds the colors and drawable resource ids an app bar is drawn with, so callers set only what
 * differs and keep the defaults.
 */
package com.weltavan.compose.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.gray850
import com.weltavan.compose.ui.theme.primaryBlue
import com.weltavan.compose.ui.theme.white

/**
 * As a data class, copy() gives a variant with one field changed; icons are resource ids.
 */
data class AppBarStyle(
    val backgroundColor: Color = white,
    val titleColor: Color = gray850,
    val iconTintColor: Color = primaryBlue,
    val moreActionIconTintColor: Color = primaryBlue,
    @DrawableRes val navigationIcon: Int = R.drawable.compose_icon_chevron_left,
    @DrawableRes val moreActionIcon: Int = R.drawable.compose_icon_cancel,
    )
