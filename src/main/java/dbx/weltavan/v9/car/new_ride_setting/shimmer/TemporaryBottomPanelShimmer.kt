/*
 * Draws a placeholder for a bottom panel: a white Surface with 8dp elevation that holds one
 * rounded ShimmerComponent block. The block fills the width and takes whatever height is left
 * above a Spacer sized to the navigation bar inset. The panel's height has to come from the
 * caller, as in the preview's 150dp.
 */
package dbx.weltavan.v9.car.new_ride_setting.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp

@Composable
fun TemporaryBottomPanelShimmer(
    modifier: Modifier = Modifier
) {
    Surface(
        color = Color.White,
        elevation = 8.dp,
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 12.dp,
                end = 20.dp,
                bottom = 0.dp
            ),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            ShimmerComponent(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .weight(1f)
            )
            // Bottom padding is 0dp, so this Spacer's inset height alone keeps the block clear of
            // the navigation bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}

@PreviewScreenSizes
@Composable
fun TemporaryBottomPanelShimmerPreview() {
    TemporaryBottomPanelShimmer(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
    )
}
