/*
 * Draws a one-row placeholder for a hint badge inside a Surface that takes the caller's modifier.
 * The row holds a 24dp square ShimmerComponent with 8dp rounded corners, then an 8dp-high
 * ShimmerComponent bar that is centred vertically and stretches across the rest of the row.
 */
package dbx.weltavan.v9.car.new_ride_setting.shimmer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp

@Composable
fun RideSettingHintBadgeShimmer(
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
    ) {
        // With 9dp top and bottom padding, the row is 9 + 24 + 9 = 42dp tall, because the 24dp
        // square is taller than the 8dp bar.
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 9.dp,
                end = 16.dp,
                bottom = 9.dp
            )
        ) {
            ShimmerComponent(
                modifier = Modifier
                    .size(24.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
            // In a Row, end padding on an empty Spacer becomes its width, so this leaves an 8dp
            // gap.
            Spacer(modifier = Modifier.padding(end = 8.dp))
            ShimmerComponent(
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp)
                    .align(alignment = Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.padding(end = 8.dp))
        }
    }
}

@PreviewScreenSizes
@Composable
fun RideSettingHintBadgeShimmerPreview() {
    RideSettingHintBadgeShimmer(
        modifier = Modifier.fillMaxWidth()
    )
}
