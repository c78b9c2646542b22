/*
 * Lays out a bottom sheet as one column: a title row with an optional close button, a content
 * area, and an optional divider-separated bottom area. The caller's modifier wraps everything,
 * before navigation-bar insets and the 16dp vertical padding are applied. The content area's
 * padding depends on whether bottom content exists, unless the caller passes its own padding.
 * Scrolling applies only to the content area, so the header and bottom area stay fixed.
 */
package com.weltavan.compose.ui.components.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.H6

/**
 * Generic bottom sheet shell.
 * Optional [contentPadding] overrides the default inner padding.
 * Optional [bottomContent] renders below a divider.
 * Optional [scrollable] enables vertical scrolling of the content.
 */
@Composable
fun BaseBottomSheetFrame(
    title: String,
    showClose: Boolean,
    onCloseClick: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    bottomContent: (@Composable () -> Unit)? = null,
    scrollable: Boolean = false,
    contentPadding: PaddingValues? = null
) {
    Column(
        modifier = modifier
            .navigationBarsPadding()
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1f gives the title all width left after the close button, so a long title
            // wraps instead of pushing the button off the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = H6
            )
            if (showClose) {
                // Remembering the interaction source keeps one instance across recompositions;
                // with indication set to null, the tap shows no ripple.
                val source = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .semantics { contentDescription = "關閉" }
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = onCloseClick
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.compose_icon_cancel),
                        contentDescription = null
                    )
                }
            }
        }

        // The scroll state is remembered on every composition, even when scrolling is off, so the
        // position survives toggling scrollable.
        val scrollState = rememberScrollState()

        // main content
        val paddingValues = PaddingValues(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = if (bottomContent != null) 24.dp else 0.dp
        )
        // Weight 1f lets the content take the column's height left between header and bottom area.
        // A non-null contentPadding replaces the defaults entirely: for example,
        // PaddingValues(0.dp) also drops the 24dp bottom gap.
        val contentModifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .padding(contentPadding ?: paddingValues)

        Column(
            modifier = if (scrollable) {
                // verticalScroll comes after padding, so the padding stays fixed around the
                // scrolling region rather than scrolling with it.
                contentModifier.verticalScroll(scrollState)
            } else {
                contentModifier
            }
        ) {
            content()
        }

        // The divider and bottom box are composed only when bottomContent is non-null.
        if (bottomContent != null) {
            Divider(color = gray250)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                bottomContent()
            }
        }
    }
}

@Preview
@Composable
private fun BaseBottomSheetFramePreview() {
    Surface(
    ) {
        // Empty lambdas preview the header, close button and divider without any sheet content.
        BaseBottomSheetFrame(
            title = "標題文字",
            showClose = true,
            onCloseClick = {},
            content = {},
            bottomContent = {}
        )
    }
}
