/*
 * Draws a full-width light-grey card with rounded corners that always shows the title and may also
 * show a content line and a tappable row. The row appears when either the image URL or the status
 * text is non-empty, and it holds the image, the status text and a right chevron. Tapping the row
 * calls onPicClick. The preview shows the card with sample strings.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.body_2

@Composable
fun DetailAddressInfoExpend(
    modifier: Modifier = Modifier,
    title: String,
    content: String? = null,
    imageUrl: String? = null,
    statusText: String? = null,
    onPicClick: () -> Unit
) {

    // The caller's modifier comes first in the chain, so any padding it adds lands outside the
    // grey background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0XFFF5F5F5), RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(title, modifier = Modifier.padding(12.dp), style = body_2)

        // When content is null, no line is drawn. Content has no top padding, so the gap below the
        // title stays at the title's 12dp.
        content?.let {
            Text(
                it,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                style = body_2
            )
        }

        // The clickable row is shown only when there is an image or a status text
        if (!imageUrl.isNullOrEmpty() || !statusText.isNullOrEmpty()) {
            Divider(modifier = Modifier.padding(start = 12.dp, end = 12.dp))

            // Padding comes before clickable, so only the area inside the 12dp margin reacts to
            // taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .clickable { onPicClick.invoke() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This checks only for null, while the row condition above also tests for empty.
                // With imageUrl "" and statusText "x", the row is shown and AsyncImage is still
                // composed with an empty model.
                imageUrl?.let {
                    // The 12dp end padding sits inside the 40dp width, so the picture gets a 28 by
                    // 40dp area.
                    AsyncImage(
                        model = it,
                        contentDescription = "",
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .padding(end = 12.dp)
                    )
                }

                statusText?.let {
                    Text(
                        it, modifier = Modifier
                            .align(Alignment.CenterVertically),
                        style = body_2
                    )
                }

                // The weighted spacer fills the leftover width, which keeps the chevron at the
                // trailing edge whichever optional items are present.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painterResource(id = R.drawable.globalexpress_icon_chevron_right),
                    "",
                    Modifier
                        .height(16.dp)
                        .width(16.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }

    }
}

@Preview
@Composable
fun DetailAddressInfoExpendPreview() {
    // imageUrl is empty, but statusText is not, so the clickable row still shows here.
    DetailAddressInfoExpend(
        title = "HH:MM 已取件",
        content = "XX月XX日 (四) HH:MM 已退件",
        imageUrl = "",
        statusText = "已提供簽名",
        onPicClick = {}
    )
}
