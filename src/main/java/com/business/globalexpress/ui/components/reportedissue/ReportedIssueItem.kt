/*
 * Renders one row of the reported-issue list as a clickable column: a title line, an answer-status
 * line and a content preview. The only state-driven part is the unread dot, which isRead controls.
 */
package com.business.globalexpress.ui.components.reportedissue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.subtitle_1

/**
 * One reported issue: its title with a red dot while unread, its answer status, and the start of
 * its content; category is the issue's type code.
 */
@Composable
fun ReportedIssueItem(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    hasAnswer: String?,
    category: Int?,
    isRead: Boolean,
    onItemClick: () -> Unit,
) {
    // clickable is applied before padding, so the 16 dp of vertical padding is part of the tap
    // area.
    Column(
        modifier = modifier
            .clickable { onItemClick() }
            .padding(vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the title all the width left over after the dot, so a long title
            // cannot push the dot off the row.
            Text(text = title, style = subtitle_1, modifier = Modifier.weight(1f))
            // The unread marker is an empty 8 dp Row painted as a red circle.
            if (!isRead) {
                Row(
                    Modifier
                        .size(8.dp)
                        .background(primaryRed, CircleShape)
                ) {}
            }
        }
        // A null hasAnswer becomes an empty Text, which still takes up one line of height.
        Text(text = hasAnswer.orEmpty(), style = body_3, color = gray600)
        // The preview is cut to two lines and ends with an ellipsis.
        Text(text = content, style = body_2, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}
