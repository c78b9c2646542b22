/*
 * Re-exports the lower-case colour and text-style values under capitalised or alternative names,
 * and assembles the Material Typography from the same styles. Each alias is a plain val holding
 * the same object as its source. body and Body_1 both name body_1, and caption and Caption_1 both
 * name caption_1.
 */
package com.business.globalexpress.ui.theme

import androidx.compose.material.Typography as MaterialTypography

/**
 * The names under which the screens read the colours of ColorKt.kt and the text styles of
 * GlobalExpressTextStyle.kt.
 */
val Black = black
val White = white
val Gray50 = gray50
val Gray150 = gray150
val Gray250 = gray250
val Gray300 = gray300
val Gray400 = gray400
val Gray500 = gray500
val Gray600 = gray600
val Gray700 = gray700
val Gray750 = gray750
val Gray850 = gray850
val ColorFontText = gray900
val PrimaryBlue = primaryBlue
val Blue150 = blue150
val Blue300 = blue300
val Blue600 = blue600
val PrimaryOrange = primaryOrange
val Orange50 = orange50
val PrimaryRed = primaryRed
val Red50 = red50
val PrimaryGreen = primaryGreen
val Green50 = green50
val Green600 = green600
val PrimaryYellow = primaryYellow
val Yellow600 = yellow600
val Teal50 = teal50

val h3 = H3
val h4 = H4
val h5 = H5
val h6 = H6
val h7 = H7
val Subtitle_1 = subtitle_1
val Subtitle_2 = subtitle_2
val Body_1 = body_1
val Body_2 = body_2
val Body_3 = body_3
val body = body_1
val Caption_1 = caption_1
val caption = caption_1

/** The theme's typography: the styles above in Material's slots. */
val typography = MaterialTypography(
    h3 = H3,
    h4 = H4,
    h5 = H5,
    h6 = H6,
    subtitle1 = subtitle_1,
    subtitle2 = subtitle_2,
    body1 = body_1,
    body2 = body_2,
    button = btn_1,
    caption = caption_1,
)
/**
 * typography and Typography in one file would both compile to a JVM getter named getTypography.
 * The JvmName renames this one to getTypographyName so that the two signatures do not clash.
 */
@get:JvmName("getTypographyName")
val Typography = typography
