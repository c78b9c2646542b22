/*
 * Helpers for Compose screens: opening a sheet, reading the status bar's height, setting its
 * colour, checking typed input, and masking a date field. The date mask's offset mapping lets the
 * cursor move between the bare digits and the shown separators.
 */
package dbx.weltavan.v9.base.compose.util

import android.app.Activity

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.core.view.WindowCompat

/** Opens the sheet, whatever it shows now. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun ModalBottomSheetState.forceShow() = show()

/**
 * Does the same as the extension, under a separate JVM name so Java code can call it.
 */
@OptIn(ExperimentalMaterialApi::class)
@JvmName("forceShowOf")
suspend fun forceShow(state: ModalBottomSheetState) = state.forceShow()

/** The status bar's height in dp. */
@Composable
fun getStatusBarHeight(): Int = with(LocalDensity.current) {
    // getTop gives pixels and toDp divides by the density; e.g. 63 px at density 2.625 is 24 dp,
    // and toInt drops any fraction.
    WindowInsets.statusBars.getTop(this).toDp().value.toInt()
}

/** Sets the status bar's colour ([color], an ARGB int) and whether its icons are dark. */
@Composable
fun StatusBarColor(color: Int, darkIcons: Boolean) {
    val view = LocalView.current
    // A preview has no Activity behind its view, so nothing is set there.
    if (view.isInEditMode) return
    // SideEffect runs after each successful composition, so the colour is applied again whenever
    // this recomposes.
    SideEffect {
        val window = (view.context as Activity).window
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkIcons
    }
}

/** True when the text is digits only (an empty text too, so that a field may be cleared). */
fun String.checkNumberInput(): Boolean = all { it.isDigit() }

@JvmName("checkNumberInputOf")
fun checkNumberInput(text: String): Boolean = text.checkNumberInput()

/** The length of a name as it takes room: a full-width (e.g. Chinese) character counts two. */
fun String.calNameLength(): Int = count() + count { it.code > 0xFF }

/** Shows the digits of a date (yyyyMMdd) as "yyyy / MM / dd"; the value keeps the bare digits. */
class DateTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // At most eight characters are shown.
        val digits = text.text.take(8)
        // shownIndex[i]: where digit i stands in the shown text
        val shownIndex = IntArray(digits.length)
        // For "12345678" this builds "1234 / 56 / 78" with shownIndex 0,1,2,3,7,8,12,13, because
        // the separator goes in before digits 4 and 6.
        val shown = buildString {
            digits.forEachIndexed { i, c ->
                if (i == 4 || i == 6) append(" / ")
                shownIndex[i] = length
                append(c)
            }
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                if (offset < digits.length) shownIndex[offset] else shown.length

            // Maps back to the first digit at or after the offset; e.g. 5 or 6, inside the first
            // separator, give 4, and offsets past the last digit give the digit count.
            override fun transformedToOriginal(offset: Int): Int =
                shownIndex.indexOfFirst { it >= offset }.let { if (it < 0) digits.length else it }
        }
        return TransformedText(AnnotatedString(shown), mapping)
    }
}
