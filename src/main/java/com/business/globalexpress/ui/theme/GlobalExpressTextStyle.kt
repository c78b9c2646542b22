/*
 * Defines the app's shared text styles as top-level Compose TextStyle constants, each fixing font
 * size, weight, letter spacing and line height so that screens can pick a style instead of
 * spelling out the values. The names group the styles into subtitles, body text, headings,
 * captions, buttons and labels. GlobalExPressTheme reads caption_1 for its alarm text block, so
 * changing caption_1 also changes that component.
 */
package com.business.globalexpress.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val subtitle_1: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.15.sp,
    lineHeight = 24.sp
)

val subtitle_2: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp
)

val body_1: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.15.sp,
    lineHeight = 24.sp
)

val body_2: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.15.sp,
    lineHeight = 20.sp
)

/**
 * Same size and weight as caption_1, but with an 18 sp line height against 16 sp and a tighter
 * 0.25 sp letter spacing.
 */
val body_3: TextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.25.sp,
    lineHeight = 18.sp
)

val H3: TextStyle = TextStyle(
    fontSize = 28.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.25.sp,
    lineHeight = 36.sp
)
/**
 * H4 is the only style here at weight 700; the other headings use 500.
 */
val H4: TextStyle = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight(700),
    letterSpacing = 0.15.sp,
    lineHeight = 32.sp
)
val H5: TextStyle = TextStyle(
    fontSize = 22.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.15.sp,
    lineHeight = 28.sp
)
val H6: TextStyle = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.15.sp,
    lineHeight = 26.sp
)
val H7: TextStyle = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 0.15.sp,
    lineHeight = 24.sp
)
/**
 * GlobalExPressTheme passes this style to AlarmTextBlockCustomStyle, so edits here change that
 * block's text.
 */
val caption_1: TextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.4.sp,
    lineHeight = 16.sp
)

/**
 * Both button styles use 1.25 sp letter spacing, the widest in this set, and differ only in size
 * (18 sp against 16 sp).
 */
val btn_1: TextStyle = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 1.25.sp,
    lineHeight = 24.sp
)
val btn_2: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight(500),
    letterSpacing = 1.25.sp,
    lineHeight = 24.sp
)
/**
 * At 13 sp this sits between body_3 (12 sp) and body_2 (14 sp).
 */
val style_3: TextStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.2.sp,
    lineHeight = 18.sp
)

/**
 * label_1 is the smallest style here at 11 sp.
 */
val label_1: TextStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.4.sp,
    lineHeight = 16.sp
)
