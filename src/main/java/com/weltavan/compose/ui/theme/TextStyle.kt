/*
 * Defines the app's fixed text styles as top-level TextStyle values. Each one sets only font size,
 * weight, letter spacing and line height. Color, font family and every other field stay
 * unspecified in these values. The styles form a set of headings (H3 to H7), subtitles, body text,
 * caption, button, label and one extra size step.
 */
package com.weltavan.compose.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * FontWeight(500) is medium weight and FontWeight(400) is normal. Line height here is 1.5 times
 * the size: 24sp over 16sp.
 */
val subtitle_1 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.15.sp,
    lineHeight = 24.sp
)
val subtitle_2 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp
)
val body_1 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.15.sp,
    lineHeight = 24.sp
)

val body_2 = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.15.sp,
    lineHeight = 20.sp
)
val body_3 = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.25.sp,
    lineHeight = 18.sp
)

/**
 * Heading sizes shrink by step from H3 to H7: 28, 24, 22, 20 and 18 sp.
 */
val H3 = TextStyle(
    fontSize = 28.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.25.sp,
    lineHeight = 36.sp
)

/**
 * H4 is the only heading set to bold, FontWeight(700); every other heading uses 500.
 */
val H4 = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight(700),
    letterSpacing = 0.15.sp,
    lineHeight = 32.sp
)

val H5 = TextStyle(
    fontSize = 22.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.15.sp,
    lineHeight = 28.sp
)

val H6 = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.15.sp,
    lineHeight = 26.sp
)

val H7 = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.15.sp,
    lineHeight = 24.sp
)

val caption_1 = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.4.sp,
    lineHeight = 16.sp
)

/**
 * The 1.25sp letter spacing on both button styles is the widest of all styles in this file.
 */
val btn_1 = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 1.25.sp,
    lineHeight = 24.sp
)

val btn_2 = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 1.25.sp,
    lineHeight = 24.sp
)

/**
 * At 13sp, this style sits between body_3 (12sp) and body_2 (14sp).
 */
val style_3 = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.2.sp,
    lineHeight = 18.sp
)

/**
 * At 11sp, this is the smallest size defined here.
 */
val label_1 = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.4.sp,
    lineHeight = 16.sp
)
