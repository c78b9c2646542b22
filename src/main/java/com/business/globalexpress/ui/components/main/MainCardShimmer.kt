/*
 * Draws shimmer placeholder skeletons for a main card and for a next-picker row. Every visible
 * block is a Spacer or Box painted with shimmerBrush() and sized to stand in for a text line or an
 * icon. In the card, two 80dp columns of bars sit at the edges, and two equal-weight spacers
 * centre a square icon between them. The preview shows the card inside the app theme.
 */
package com.business.globalexpress.ui.components.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.ui.components.common.shimmerBrush
import com.business.globalexpress.ui.theme.GlobalExPressTheme

@Composable
fun MainCardShimmer(
    modifier: Modifier = Modifier,
) {
    // The 12dp horizontal padding comes after the caller's modifier, so it is applied inside
    // whatever size or offset the caller sets.
    Card(
        modifier = modifier
            .padding(horizontal = 12.dp),
        shape = RoundedCornerShape(16.dp),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The background is set before the padding, so the shimmer also covers the 12dp padded
            // border around the inner content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(shimmerBrush())
                    .padding(12.dp)
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // midline with ship icon
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // left destination block
                        Column(modifier = Modifier.width(80.dp)) {
                            repeat(2) {
                                // The padding comes after the height, so the painted bar is 64 by
                                // 6dp (10 minus 4) with a 4dp unpainted gap below it, which spaces
                                // the two stacked bars.
                                Spacer(
                                    Modifier
                                        .width(64.dp)
                                        .height(10.dp)
                                        .padding(bottom = 4.dp)
                                        .background(shimmerBrush())
                                )
                            }
                        }

                        // This spacer and the one after the icon share the leftover width equally,
                        // which keeps the icon centred. On a 300dp row, 300 − 80 − 24 − 80 =
                        // 116dp, so each spacer gets 58dp.
                        Spacer(modifier = Modifier.weight(1f))

                        // ship icon (placeholder)
                        Spacer(
                            modifier = Modifier
                                .size(24.dp)
                                .background(shimmerBrush(), RoundedCornerShape(4.dp))
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        // right destination block
                        Column(
                            modifier = Modifier
                                .width(80.dp)
                                .padding(end = 6.dp),
                            horizontalAlignment = Alignment.End,
                        ) {
                            // Alignment.End and the 6dp end padding leave 74dp of content width,
                            // so each 64dp bar sits 10dp in from the column's left edge and 6dp
                            // short of its right edge.
                            repeat(2) {
                                Spacer(
                                    Modifier
                                        .width(64.dp)
                                        .height(10.dp)
                                        .padding(bottom = 4.dp)
                                        .background(shimmerBrush())
                                )
                            }
                        }

                    }
                }
            }
        }
    }
}

@Composable
fun NextPickerShimmer(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 24dp square with 8dp corners.
        Spacer(
            Modifier
                .size(24.dp)
                .background(shimmerBrush(), RoundedCornerShape(8.dp))
        )
        Column(
            modifier = Modifier.padding(start = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Two stacked 99dp bars, 24dp and 18dp tall.
            Spacer(
                Modifier
                    .width(99.dp)
                    .height(24.dp)
                    .background(shimmerBrush())
            )
            // The padding comes before the height, so this bar stays 18dp tall and has a 2dp gap
            // above it.
            Spacer(
                Modifier
                    .padding(top = 2.dp)
                    .width(99.dp)
                    .height(18.dp)
                    .background(shimmerBrush())
            )
        }
        // The 8dp corners on a 16dp square round it into a circle, placed 4dp after the text
        // column.
        Spacer(
            Modifier
                .padding(start = 4.dp)
                .size(16.dp)
                .background(shimmerBrush(), RoundedCornerShape(8.dp))
        )
    }
}

@Preview(showBackground = true)
@Composable
fun MainCardShimmerPreview() {
    // The theme wrapper supplies the Material colours and shapes that the Card reads.
    GlobalExPressTheme {
        MainCardShimmer()
    }
}
