/*
 * Shows one photo from a URL as a fixed 88 dp rounded gray tile, loading it asynchronously through
 * Coil's SubcomposeAsyncImage. While the request is in flight the tile shows RotatingLoadingIcon,
 * and on failure it shows ErrorImageItem. A preview renders the tile inside a Surface.
 */
package com.business.globalexpress.ui.components.reportedissuedetail

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.business.globalexpress.ui.theme.Gray150
import com.business.globalexpress.ui.theme.Gray400

@Composable
fun ReportedIssuePhotoItem(
    modifier: Modifier = Modifier,
    url: String
) {
    // The clip comes before background so the gray fill gets the rounded corners, and the cropped
    // image is trimmed to the same 12 dp shape.
    Box(
        modifier = modifier
            .size(88.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Gray150),
        contentAlignment = Alignment.Center
    ) {
        // The caller's modifier applies only to the outer Box; the loading and error slots are
        // composed in place of the image while they apply.
        SubcomposeAsyncImage(
            model = url,
            contentDescription = "async img",
            modifier = Modifier,
            loading = {
                RotatingLoadingIcon()
            },
            error = {
                ErrorImageItem()
            },
            contentScale = ContentScale.Crop
        )
    }
}


@Composable
internal fun RotatingLoadingIcon() {
    // Remembering the transition keeps the angle running across recompositions instead of
    // restarting from 0 each time.
    val infiniteTransition = rememberInfiniteTransition()
    // The angle moves linearly from 0 to 360 over 4000 ms and restarts, so one full turn takes 4
    // seconds (90 degrees per second), with no visible jump at the wrap.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(4000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    // With no progress value the indicator already animates its own arc; the rotate adds the
    // slower extra spin on top, and the test tag lets UI tests find it.
    CircularProgressIndicator(
        modifier = Modifier
            .size(36.dp)
            .rotate(angle)
            .testTag("rotating progress indicator"),
        color = Gray400,
        strokeWidth = 4.dp
    )
}

@Preview(showBackground = true)
@Composable
fun ReportedIssuePhotoItemPreview() {
    Surface {
        ReportedIssuePhotoItem(url = "")
    }
}
