/*
 * Builds the body of a popup dialog in Compose: a title row with an optional close button, a
 * message that may contain one tappable link, and a button area at the bottom. Which message is
 * drawn depends on whether linkText is non-empty and appears in content. If it does, the link is
 * wrapped in an annotation tagged with MESSAGE_LINK_TAG, and each tap is checked against that tag
 * before onLinkClick runs. Which buttons are drawn depends only on cancelText, and the two
 * previews show each branch.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue

/**
 * Both pushStringAnnotation and getStringAnnotations use this tag, so they must stay in sync. If
 * they differ, taps never match the link.
 */
private const val MESSAGE_LINK_TAG = "message_link"

/**
 * Every callback defaults to a no-op, so callers wire up only what they show. The dialog holds no
 * state, so dismissing it is left to the caller's callbacks.
 */
@Composable
fun ButtonPopupDialog(
    title: String,
    content: String,
    linkText: String? = null,
    showCloseButton: Boolean = false,
    confirmText: String? = null,
    cancelText: String? = null,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    onClose: () -> Unit = {},
    onLinkClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the title all leftover width, which pushes the close button to the
            // end and makes long titles wrap instead of squeezing it.
            Text(
                text = title,
                style = myTypography.h6,
                modifier = Modifier.weight(1f)
            )
            if (showCloseButton) {
                CloseButton(onClick = { onClose() })
            }
        }
        // A null linkText becomes an empty string, which fails the isNotEmpty check, so null and
        // empty both take the plain Text path.
        val safeLinkText = linkText.orEmpty()
        // The first occurrence of the link text inside the content is underlined and clickable
        if (safeLinkText.isNotEmpty() && content.contains(safeLinkText)) {
            // indexOf finds the first match. For content "see ABC now" and link "ABC": start is 4
            // and end is 7, the prefix is "see " and the suffix is " now".
            val start = content.indexOf(safeLinkText)
            val end = start + safeLinkText.length
            val annotated = buildAnnotatedString {
                append(content.substring(0, start))
                pushStringAnnotation(tag = MESSAGE_LINK_TAG, annotation = safeLinkText)
                withStyle(
                    SpanStyle(
                        color = primaryBlue,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(safeLinkText)
                }
                // pop closes the annotation, so only the link characters carry the tag and the
                // suffix appended next stays untappable.
                pop()
                append(content.substring(end))
            }

            // onClick gets the character offset under the tap. Querying the range offset..offset
            // returns only annotations covering that character, so taps outside the link do
            // nothing.
            ClickableText(
                text = annotated,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 12.dp, end = 16.dp, bottom = 24.dp),
                style = myTypography.body1.copy(color = gray700),
                onClick = { offset ->
                    annotated.getStringAnnotations(
                        tag = MESSAGE_LINK_TAG,
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let {
                        onLinkClick()
                    }
                }
            )
        } else {
            Text(
                text = content,
                style = myTypography.body1,
                color = gray700,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // A non-empty cancelText selects the two-button layout; null or empty selects a single
            // button. A null confirmText gives the primary button an empty label in either case.
            if (!cancelText.isNullOrEmpty()) {
                BottomTowButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    primaryBtnTitle = confirmText.orEmpty(),
                    enabled = true,
                    onPrimaryBtnClicked = { onConfirm() },
                    secondBtnTitle = cancelText,
                    secondEnabled = true,
                    onSecondBtnClicked = { onCancel() },
                )
            } else {
                // Only the single-button branch draws a divider above its button.
                FullWidthDivider()

                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = confirmText.orEmpty(),
                    enabled = true,
                    onClick = { onConfirm() },
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ButtonPopupPreView() {
    ComposeTheme {
        // Setting both labels here renders the two-button branch with the plain message.
        ButtonPopupDialog(
            title = "標題",
            content = "內容",
            confirmText = "確認",
            cancelText = "取消",
            showCloseButton = true
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun InlineLinkPreview() {
    ComposeTheme {
        // A null cancelText and a linkText that appears in content render the link path together
        // with the single-button branch.
        ButtonPopupDialog(
            title = "反射衣條款與安全注意事項",
            content = "使用此功能即代表同意 Acme 會將您的個人資料提供給 X商店 發放反光衣。\nhttps://acme.example/refitem/\nAcme 對於 X商店 所提供的反射衣不負保固責任。",
            confirmText = "取消輸入",
            linkText = "https://acme.example/refitem/",
            cancelText = null,
            showCloseButton = true,
            onConfirm = {},
            onCancel = {},
            onClose = {},
            onLinkClick = {}
        )
    }
}
