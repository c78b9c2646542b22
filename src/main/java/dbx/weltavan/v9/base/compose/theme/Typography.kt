/*
 * Gathers the text styles into one object, reached through myTypography, and builds from them the
 * Material Typography that the theme applies.
 */
package dbx.weltavan.v9.base.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The type scale as one set (`style = myTypography.body1`), and as the Material typography of
 * ComposeTheme.
 */
object MyTypography {
    /**
     * h1, d2 and label1 are built here; the other members are the shared styles under new names,
     * and sub1Regular is the same style as body1.
     */
    val h1 = TextStyle(fontWeight = FontWeight.W500, fontSize = 34.sp, lineHeight = 40.sp, letterSpacing = 0.25.sp)
    val d2 = TextStyle(fontWeight = FontWeight.W700, fontSize = 32.sp, lineHeight = 40.sp)
    val h4 = H4
    val h5 = H5
    val h6 = H6
    val h7 = H7
    val subtitle1 = subtitle_1
    val subtitle2 = subtitle_2
    val sub1Regular = body_1
    val body1 = body_1
    val body2 = body_2
    val body3 = body_3
    val caption1 = caption_1
    val label1 = TextStyle(fontWeight = FontWeight.W500, fontSize = 12.sp, lineHeight = 16.sp, letterSpacing = 0.4.sp)
    val button1 = btn_1
    val button2 = btn_2

    /**
     * Material's button slot takes btn_2, not btn_1, and any slot left out keeps Material's
     * default style.
     */
    val defaultTypography = Typography(
        h3 = H3, h4 = H4, h5 = H5, h6 = H6,
        subtitle1 = subtitle_1, subtitle2 = subtitle_2,
        body1 = body_1, body2 = body_2,
        button = btn_2, caption = caption_1
    )
}

val myTypography = MyTypography
