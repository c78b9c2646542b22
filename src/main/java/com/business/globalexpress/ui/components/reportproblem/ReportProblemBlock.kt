/*
 * Stacks the order's title and id, then, only when hasData is true, a row that links to the issue
 * history. unreadText holds a count, not text. The badge beside the link appears only for counts
 * above zero.
 */
package com.business.globalexpress.ui.components.reportproblem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.h6
import com.business.globalexpress.ui.theme.label_1
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.white

/**
 * Head of the report page: the order's title and id, and, once the order has reported issues,
 * the row to their history with the unread count.
 */
@Composable
fun ReportProblemBlock(
    modifier: Modifier = Modifier,
    idTxt: String,
    titleTxt: String,
    unreadText: Int,
    hasData: Boolean,
    onReportHistoryClick: () -> Unit,
) {
    Column(modifier = modifier) {
        Text(text = titleTxt, style = h6)
        Text(text = idTxt, style = body_3, color = gray600)
        // With hasData false, the history row is left out, badge included, whatever unreadText
        // holds.
        if (hasData) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The item takes weight 1, which keeps the badge at the row's end. Only the item
                // calls onReportHistoryClick; the badge has no click handler.
                ReportProblemItem(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.globalexpress_report_problem_reported_problem_title),
                    onClick = onReportHistoryClick
                )
                // For example, 4 shows a red pill reading "4", while 0 or less shows nothing.
                if (unreadText > 0) {
                    Text(
                        text = unreadText.toString(),
                        color = white,
                        style = label_1,
                        modifier = Modifier
                            .background(primaryRed, CircleShape)
                            .padding(horizontal = 6.dp)
                    )
                }
            }
        }
    }
}
