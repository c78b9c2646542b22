/*
 * Shows a reported issue's response as a rounded gray card, with a header row holding a localized
 * title and the date, and the response text below it. The caller's modifier comes first in the
 * chain, so any size or outer padding it sets stays outside the clipped gray area.
 */
package com.business.globalexpress.ui.components.reportedissuedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.subtitle_1

@Composable
fun IssueResponseBlock(
    modifier: Modifier = Modifier,
    responseContent: String,
    date: String,
) {
    // Clip comes before background so the gray fill gets the rounded corners, and padding comes
    // after so the 12.dp inset falls inside the gray area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(gray150)
            .padding(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.globalexpress_reported_issue_response_title),
                style = subtitle_1
            )
            // The weighted spacer takes the leftover row width, which pushes the date to the right
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = date,
                color = gray700,
                style = caption_1
            )
        }
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = responseContent,
            color = gray700,
            style = body_1
        )
    }
}

@Preview
@Composable
fun IssueResponseBlockPreview() {
    // Surface gives the preview a background behind the card.
    Surface {
        IssueResponseBlock(
            responseContent = "您好，感謝您的分享。若您有其他建議或是回饋歡迎至官網留言給我們！",
            date = "2024/05/30 12:55"
        )
    }
}
