/*
 * Draws a placeholder for one settings row, with a 1dp light grey divider underneath, on a white
 * Surface with no elevation. The row holds a 24dp rounded square, a column of two 8dp bars, and a
 * 32dp rounded square at the end. The outer Column puts 12dp between the row and the divider.
 */
package dbx.weltavan.v9.car.new_ride_setting.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp

@Composable
fun RideSettingRowItemShimmer(
    modifier: Modifier = Modifier
) {
    Surface(
        color = Color.White,
        elevation = 0.dp,
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                ShimmerComponent(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
                // End padding on this empty Spacer acts as a 16dp horizontal gap in the Row.
                Spacer(modifier = Modifier.padding(end = 16.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    ShimmerComponent(
                        modifier = Modifier
                            .height(8.dp)
                            .fillMaxWidth()
                    )
                    // At 0.6 of the column width, the second bar is shorter than the first, for
                    // example 144dp in the 240dp case.
                    ShimmerComponent(
                        modifier = Modifier
                            .height(8.dp)
                            .fillMaxWidth(0.6f)
                    )
                }
                Spacer(modifier = Modifier.padding(end = 16.dp))
                ShimmerComponent(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
            }

            // The divider sits outside the Row's 16dp horizontal padding, so it spans the full
            // Surface width.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = Color(0xFFE6E6E6))
            )
        }
    }

}

@PreviewScreenSizes
@Composable
fun RideSettingRowItemShimmer() {
    RideSettingRowItemShimmer(
        modifier = Modifier.fillMaxWidth()
    )
}
