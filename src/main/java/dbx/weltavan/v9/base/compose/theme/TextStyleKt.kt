/*
 * Defines the app's shared text styles as Compose TextStyle constants. Each one sets only weight,
 * size, line height and letter spacing. None sets a font family or colour, so those come from
 * wherever the style is applied.
 */
package dbx.weltavan.v9.base.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val subtitle_1 = TextStyle(
    fontWeight = FontWeight.W500,
    fontSize = 16.sp,
    lineHeight = 24.sp,
    letterSpacing = 0.15.sp,
)
val subtitle_2 = TextStyle(
    fontWeight = FontWeight.W500,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.1.sp,
)

/**
 * Same as subtitle_2 except the weight, which is W600 here and W500 there.
 */
val subtitle_2_bold = TextStyle(
    fontWeight = FontWeight.W600,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.1.sp,
)
val body_1 = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 16.sp,
    lineHeight = 24.sp,
    letterSpacing = 0.15.sp,
)

val body_2 = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 14.sp,
    lineHeight = 20.sp,
    letterSpacing = 0.15.sp,
)

/**
 * Same 12sp size as caption_1, but with taller lines (18 vs 16) and tighter spacing (0.25 vs 0.4).
 */
val body_3 = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 12.sp,
    lineHeight = 18.sp,
    letterSpacing = 0.25.sp,
)

val H3 = TextStyle(
    fontWeight = FontWeight.W500,
    fontSize = 28.sp,
    lineHeight = 36.sp,
    letterSpacing = 0.25.sp,
)

val H4 = TextStyle(
    fontWeight = FontWeight.W700,
    fontSize = 24.sp,
    lineHeight = 32.sp,
    letterSpacing = 0.15.sp,
)

val H5 = TextStyle(
    fontWeight = FontWeight.W500,
    fontSize = 22.sp,
    lineHeight = 28.sp,
    letterSpacing = 0.15.sp,
)

/**
 * Same as H5 except the weight, which is W600 instead of W500.
 */
val H5_bold = TextStyle(
    fontWeight = FontWeight.W600,
    fontSize = 22.sp,
    lineHeight = 28.sp,
    letterSpacing = 0.15.sp,
)

val H6 = TextStyle(
    fontWeight = FontWeight.W500,
    fontSize = 20.sp,
    lineHeight = 26.sp,
    letterSpacing = 0.15.sp,
)

val H7 = TextStyle(
    fontWeight = FontWeight.W500,
    fontSize = 18.sp,
    lineHeight = 24.sp,
    letterSpacing = 0.15.sp,
)

val caption_1 = TextStyle(
    fontWeight = FontWeight.W400,
    fontSize = 12.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.4.sp,
)
/**
 * Shares size and line height with H7, but letter spacing is 1.25 rather than 0.15. The two button
 * styles differ only in size (18 vs 16).
 */
val btn_1 = TextStyle(
    fontWeight = FontWeight.W500,
    fontSize = 18.sp,
    lineHeight = 24.sp,
    letterSpacing = 1.25.sp,
)

val btn_2 = TextStyle(
    fontWeight = FontWeight.W500,
    fontSize = 16.sp,
    lineHeight = 24.sp,
    letterSpacing = 1.25.sp,
)
