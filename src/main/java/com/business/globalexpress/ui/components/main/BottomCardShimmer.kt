/*
 * Draws a skeleton card of shimmer-filled blocks on a white column: a 1dp Gray300 divider, then a
 * top row and a bottom row of placeholder shapes. The top row has a small square, a 74dp bar and a
 * 132dp bar pushed to the right edge. The bottom row has a 48dp rounded square and a rounded bar
 * that takes the rest of the width. Each block calls shimmerBrush() for its own fill, and a
 * preview renders the card inside the app theme.
 */
package com.business.globalexpress.ui.components.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.ui.components.common.shimmerBrush
import com.business.globalexpress.ui.theme.Gray300
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.White

@Composable
fun BottomCardShimmer(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            thickness = 1.dp,
            color = Gray300
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 2dp end padding comes after size and before background, so only 14x16dp is
            // painted and the last 2dp is left as a gap before the next bar.
            Spacer(
                modifier = Modifier
                    .size(16.dp)
                    .padding(end = 2.dp)
                    .background(
                        brush = shimmerBrush()
                    )
            )
            Spacer(
                modifier = Modifier
                    .height(16.dp)
                    .width(74.dp)
                    .background(
                        brush = shimmerBrush()
                    )
            )
            // The weighted spacer takes all leftover row width, which pushes the 132dp bar to the
            // right padding edge.
            Spacer(modifier = Modifier.weight(1f))
            Spacer(
                modifier = Modifier
                    .width(132.dp)
                    .height(18.dp)
                    .background(
                        brush = shimmerBrush()
                    )
            )
        }
        // The padding applies 16dp on every side, so this row has its own 16dp top gap below the
        // first row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                modifier = Modifier
                    .height(48.dp)
                    .width(48.dp)
                    .background(
                        brush = shimmerBrush(),
                        shape = RoundedCornerShape(8.dp)
                    )
            )
            // This block measures after the 48dp square, so fillMaxWidth takes only the space that
            // is left; the start padding before background leaves an unpainted 8dp gap.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(start = 8.dp)
                    .background(
                        brush = shimmerBrush(),
                        shape = RoundedCornerShape(8.dp)
                    )
            )
        }
    }
}

@Preview
@Composable
fun BottomShimmerPreview() {
    GlobalExPressTheme {
        BottomCardShimmer()
    }
}
