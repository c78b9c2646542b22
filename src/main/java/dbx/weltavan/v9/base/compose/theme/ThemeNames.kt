/*
 * Gives the palette and text styles a second set of names that screens use. Each name holds the
 * same value as its source, except Gray450 and gray200, which are colours of their own declared
 * only here.
 */
package dbx.weltavan.v9.base.compose.theme

import androidx.compose.ui.graphics.Color

/*
 * The palette and type scale under the other names that screens use for them (declared in this
 * file, apart from Color.kt and TextStyleKt.kt, whose lower-case names would clash on the JVM).
 */
val White = white
val Black = black
val Transparent = transparent
val Grayscale = grayscale_2
val black900 = gray900
val Gray850 = gray850
val Gray750 = gray750
val Gray700 = gray700
val Gray600 = gray600
val Gray500 = gray500
val Gray450 = Color(0xFFA5A5A5)
val Gray400 = gray400
val Gray300 = gray300
val Gray250 = gray250
val gray200 = Color(0xFFEFEFEF)
val Gray150 = gray150
val Gray50 = gray50
val PrimaryRed = primaryRed
val PrimaryOrange = primaryOrange
val PrimaryYellow = primaryYellow
val PrimaryBlue = primaryBlue
/**
 * primary is the palette's yellow, not a separate colour.
 */
val primary = primaryYellow

val Subtitle_1 = subtitle_1
val Body_1 = body_1
val Body_2 = body_2
val body2 = body_2
val Body_3 = body_3
val Caption_1 = caption_1
val h3 = H3
val h4 = H4
val h5 = H5
val h5_bold = H5_bold
val h6 = H6
val h7 = H7
