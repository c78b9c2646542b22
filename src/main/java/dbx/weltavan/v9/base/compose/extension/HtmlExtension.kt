/*
 * Converts HTML text into a Compose AnnotatedString. HtmlCompat parses the string into a Spanned.
 * toAnnotatedString copies the Spanned's plain text and then re-applies each supported span as a
 * SpanStyle over the same range. Spans of any other kind add nothing, so their text stays
 * unstyled.
 */
package dbx.weltavan.v9.base.compose.extension

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat

/** Styled text as Compose draws it: bold, italic, underline and colour carry over. */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    append(this@toAnnotatedString.toString())
    // The offsets line up because the text appended above is exactly the Spanned's own text.
    getSpans(0, length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        when (span) {
            is StyleSpan -> when (span.style) {
                // A StyleSpan with any other style, such as NORMAL, adds nothing.
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC ->
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
        }
    }
}

/** HTML text (e.g. a string resource with <b> in it) as styled Compose text. */
fun String.getHtmlFormatString(): AnnotatedString =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toAnnotatedString()

/**
 * The form for Java callers; like the extension, it parses in FROM_HTML_MODE_COMPACT, which
 * separates block elements with single newlines instead of blank lines.
 */
@JvmName("htmlFormatStringOf")
fun getHtmlFormatString(html: String): AnnotatedString = html.getHtmlFormatString()
