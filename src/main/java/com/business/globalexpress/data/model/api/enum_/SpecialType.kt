/*
 * Maps style codes -2 to 5 to a pair of theme colors, a background and a text color. Each name
 * gives the background first and the text second, e.g. PINK_RED puts primaryRed text on a red50
 * background.
 */
package com.business.globalexpress.data.model.api.enum_

import androidx.compose.ui.graphics.Color
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.blue50
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.green50
import com.business.globalexpress.ui.theme.green600
import com.business.globalexpress.ui.theme.orange50
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.primaryGreen
import com.business.globalexpress.ui.theme.primaryOrange
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.red50
import com.business.globalexpress.ui.theme.white

enum class SpecialType(val value: Int, val background: Color, val textColor: Color) {
    RED_WHITE(-2, primaryRed,white),
    PINK_RED(-1, red50, primaryRed),
    /**
     * Code 0 is the gray pair; LIGHT_GRAY_BLACK at code 5 shares the gray150 background but uses
     * black text.
     */
    LIGHT_GRAY_GRAY(0, gray150, gray600),
    LIGHT_GREEN_GREEN(1, green50, green600),
    GREEN_WHITE(2, primaryGreen, white),
    LIGHT_ORANGE_ORANGE(3, orange50, primaryOrange),
    LIGHT_BLUE_BLUE(4, blue50, primaryBlue),
    LIGHT_GRAY_BLACK(5, gray150, black),
}
