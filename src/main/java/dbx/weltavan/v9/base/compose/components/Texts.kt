/*
 * Draws caption text inside gray rounded surfaces with 8dp corners and 8dp padding. The two
 * ServiceContactText variants split a description around one span string and rebuild it with that
 * span styled and tagged by a string annotation. On a tap, ClickableText passes the character
 * offset to a remembered lambda, which reads the annotation at that offset and forwards its item
 * to the caller.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography

/**
 * Serves three roles: the delimiter that splits the contact resource string, the annotation tag
 * and the annotation value passed to onPhoneClicked, so the resource text must contain this exact
 * digit string.
 */
const val SERVICE_PHONE = "55688"

/**
 * Shows plain, non-clickable caption text in the same gray rounded box that the contact variants
 * use.
 */
@Composable
fun DescText(
    modifier: Modifier = Modifier,
    text: String,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = gray50,
    ) {
        Text(
            modifier = Modifier.padding(8.dp),
            text = text,
            style = myTypography.caption1,
            color = gray500,
        )
    }
}

@Composable
fun ServiceContactText(
    modifier: Modifier = Modifier,
    onPhoneClicked: (String) -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = gray50,
    ) {
        // For example, "Call 55688 now" splits into ["Call ", " now"], and first and last then
        // surround the styled number.
        val texts = stringResource(R.string.login_common_text_service_contact).split(SERVICE_PHONE)

        val annotatedText = buildAnnotatedString {
            append(texts.first())

            withStyle(
                SpanStyle(
                    color = gray700,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.Underline,
                )
            ) {
                // Tag the phone number so a click on it can be recognised.
                pushStringAnnotation(
                    tag = SERVICE_PHONE,
                    annotation = SERVICE_PHONE
                )
                append(SERVICE_PHONE)
            }

            append(texts.last())
        }

        // AnnotatedString compares by content, so a string rebuilt with equal content on
        // recomposition keeps the cached lambda instead of creating a new one.
        val onTextClicked = remember(annotatedText, onPhoneClicked) {
            { offset: Int ->
                annotatedText
                    .getStringAnnotations(offset, offset)
                    .firstOrNull()
                    ?.let { range ->
                        onPhoneClicked(range.item)
                    }
                // An offset with no annotation does nothing, and this explicit Unit gives the
                // lambda the (Int) -> Unit type that onClick expects.
                Unit
            }
        }

        ClickableText(
            modifier = Modifier.padding(8.dp),
            text = annotatedText,
            style = myTypography.caption1.copy(color = gray500),
            onClick = onTextClicked,
        )
    }
}

/**
 * Generic form of the contact text in which the caller supplies the description, the span string,
 * its style and the background color.
 */
@Composable
fun ServiceContactText(
    modifier: Modifier = Modifier,
    descText: String,
    color: Color,
    spanText: String,
    spanStyle: SpanStyle,
    onSpannedTextClicked: (String) -> Unit,
) {
    // The split and the build run again only when descText, spanText or spanStyle changes, and the
    // tap lambda below is keyed on this result.
    val annotatedText= remember(descText, spanText, spanStyle) {
        val texts = descText.split(spanText)

        buildAnnotatedString {
            append(texts.first())

            withStyle(spanStyle) {
                pushStringAnnotation(
                    tag = spanText,
                    annotation = spanText
                )
                append(spanText)
            }

            append(texts.last())
        }
    }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = color,
    ) {

        val onTextClicked = remember(annotatedText, onSpannedTextClicked) {
            { offset: Int ->
                annotatedText
                    .getStringAnnotations(offset, offset)
                    .firstOrNull()
                    ?.let { range ->
                        onSpannedTextClicked(range.item)
                    }
                Unit
            }
        }

        ClickableText(
            modifier = Modifier.padding(8.dp),
            text = annotatedText,
            style = myTypography.caption1.copy(color = gray500),
            onClick = onTextClicked,
        )
    }
}

@Composable
fun TextsPreview() {
    ComposeTheme {
    }
}
