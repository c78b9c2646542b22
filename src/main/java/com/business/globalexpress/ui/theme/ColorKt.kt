/*
 * Declares the app's Compose color palette as top-level constants, compiled into a Java class
 * named ColorKt. Each value is 0xAARRGGBB with alpha FF, so every color is opaque. For example,
 * 0xFFE74C3C has red 231, green 76 and blue 60.
 */
@file:JvmName("ColorKt")

package com.business.globalexpress.ui.theme

import androidx.compose.ui.graphics.Color

val black = Color(0xFF000000)
val white = Color(0xFFFFFFFF)

/**
 * Grays run from gray50, the lightest, to gray900, the darkest.
 */
val gray900 = Color(0xFF1A1A1A)
val gray850 = Color(0xFF1F1F1F)
val gray800 = Color(0xFF2A2A2A)
val gray750 = Color(0xFF3F3F3F)
val gray700 = Color(0xFF555555)
val gray600 = Color(0xFF777777)
val gray500 = Color(0xFF949494)
val gray400 = Color(0xFFB7B7B7)
val gray300 = Color(0xFFDFDFDF)
val gray250 = Color(0xFFE8E8E8)
val gray150 = Color(0xFFF5F5F5)
val gray50 = Color(0xFFFAFAFA)

/**
 * Each hue has a primary color and shades 50 to 800, with lower numbers lighter; the primary falls
 * between 300 and 500 in lightness.
 */
val primaryRed = Color(0xFFE74C3C)
val red800 = Color(0xFF451712)
val red700 = Color(0xFF5C1E18)
val red600 = Color(0xFF8B2E24)
val red500 = Color(0xFFB93D30)
val red300 = Color(0xFFEC7063)
val red200 = Color(0xFFF1948A)
val red150 = Color(0xFFF3A69E)
val red100 = Color(0xFFFADBD8)
val red50 = Color(0xFFFDEDEC)

/**
 * Orange follows the same scale as red: 50 is the lightest tint and 800 the darkest shade.
 */
val primaryOrange = Color(0xFFF08537)
val orange800 = Color(0xFF301B0B)
val orange700 = Color(0xFF482810)
val orange600 = Color(0xFF905021)
val orange500 = Color(0xFFD87832)
val orange300 = Color(0xFFF39D5F)
val orange200 = Color(0xFFF6B687)
val orange150 = Color(0xFFF9CEAF)
val orange100 = Color(0xFFFCE7D7)
val orange50 = Color(0xFFFEF3EB)

val primaryYellow = Color(0xFFFFBB11)
val yellow800 = Color(0xFF332503)
val yellow700 = Color(0xFF664B07)
val yellow600 = Color(0xFF99700A)
val yellow500 = Color(0xFFCC960E)
val yellow300 = Color(0xFFFFC941)
val yellow200 = Color(0xFFFFD670)
val yellow150 = Color(0xFFFFE4A0)
val yellow100 = Color(0xFFFFF1CF)
val yellow50 = Color(0xFFFFF8E7)

/**
 * Blue uses the same ten steps; blue500 is a slightly darker variant of primaryBlue.
 */
val primaryBlue = Color(0xFF3478F5)
val blue800 = Color(0xFF102449)
val blue700 = Color(0xFF1A3C7B)
val blue600 = Color(0xFF2454AC)
val blue500 = Color(0xFF2F6CDD)
val blue300 = Color(0xFF5D93F7)
val blue200 = Color(0xFF85AEF9)
val blue150 = Color(0xFF9ABCFA)
val blue100 = Color(0xFFC2D7FC)
val blue50 = Color(0xFFEBF2FE)

val primaryGreen = Color(0xFF17CA5E)
val green800 = Color(0xFF052813)
val green700 = Color(0xFF095126)
val green600 = Color(0xFF108D42)
val green500 = Color(0xFF15B655)
val green300 = Color(0xFF45D57E)
val green200 = Color(0xFF74DF9E)
val green150 = Color(0xFFA2EABF)
val green100 = Color(0xFFD1F4DF)
val green50 = Color(0xFFE8FAEF)

/**
 * The teal steps derive from the light sky-blue 0xFF4FB4F0 rather than a green-blue.
 */
val primaryTeal = Color(0xFF4FB4F0)
val teal800 = Color(0xFF102430)
val teal700 = Color(0xFF204860)
val teal600 = Color(0xFF2F6C90)
val teal500 = Color(0xFF3F90C0)
val teal300 = Color(0xFF72C3F3)
val teal200 = Color(0xFF95D2F6)
val teal150 = Color(0xFFB9E1F9)
val teal100 = Color(0xFFDCF0FC)
val teal50 = Color(0xFFEDF8FE)

val primaryPurple = Color(0xFFA257D6)
val purple800 = Color(0xFF311A40)
val purple700 = Color(0xFF412356)
val purple600 = Color(0xFF613480)
val purple500 = Color(0xFF8246AB)
val purple300 = Color(0xFFB579DE)
val purple200 = Color(0xFFC79AE6)
val purple150 = Color(0xFFE3CDF3)
val purple100 = Color(0xFFECDDF7)
/**
 * purple50, like every 50 step, is almost white.
 */
val purple50 = Color(0xFFF6EEFB)
