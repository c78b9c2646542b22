/*
 * Draws one tappable row for a problem-report list, with a label on the left and a small chevron
 * icon pushed to the right edge. The caller supplies the text and the tap callback, and the whole
 * padded row responds to taps. A private preview shows one sample row inside a Surface.
 */
package com.business.globalexpress.ui.components.reportproblem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.subtitle_1

@Composable
fun ReportProblemItem(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the tap area includes the padding; the caller's modifier
    // is applied first and wraps both.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(
                start = 4.dp,
                top = 16.dp,
                end = 5.dp,
                bottom = 16.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = gray750,
            style = subtitle_1
        )
        // The weighted spacer takes all width left over by the text and icon, keeping the chevron
        // at the end whatever the label length.
        Spacer(
            modifier = Modifier.weight(
                1f,
                fill = true
            )
        )
        Icon(
            modifier = Modifier
                .size(
                    16.dp
                ),
            painter = painterResource(
                id =
                R.drawable.globalexpress_icon_chevron_right
            ),
            contentDescription = "chevron right",
            tint = Color.Black
        )
    }
}

@Preview
@Composable
private fun ReportProblemItemPreview() {
    Surface {
        // The empty onClick makes the preview row do nothing when tapped.
        ReportProblemItem(
            text = "填錯地址",
            onClick = {}
        )
    }
}
