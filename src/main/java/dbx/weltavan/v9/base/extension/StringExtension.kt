/*
 * Small text helpers: grouping numbers, making and parsing HTML bold, checking for digits, and
 * reading a route argument.
 */
package dbx.weltavan.v9.base.extension

import android.text.Spanned

import androidx.core.text.HtmlCompat
import androidx.lifecycle.SavedStateHandle

import java.text.NumberFormat

/** 1234567 as "1,234,567". */
fun Int.toThousandComma(): String = NumberFormat.getNumberInstance(java.util.Locale.US).format(this)

/**
 * Only wraps the text in a bold tag; it shows as bold once passed through toHtmlSpanned.
 */
fun String.toHtmlBold(): String = "<b>$this</b>"

/**
 * Legacy mode puts blank lines between block elements.
 */
fun String.toHtmlSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** True when the text has a digit in it. */
fun String.containsInt(): Boolean = any { it.isDigit() }

/** True when the text is digits only (and not empty). */
fun String.containsOnlyInt(): Boolean = isNotEmpty() && all { it.isDigit() }

/** A navigation route's argument, or null when the route left it out. */
fun <T> SavedStateHandle.getNullableArgumentFromRoute(key: String): T? = get<T>(key)
