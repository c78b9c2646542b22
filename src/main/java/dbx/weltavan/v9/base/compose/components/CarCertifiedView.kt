/*
 * Draws a driver's certification badges, each loaded from its image URL with Coil, and adds a "+N"
 * counter when there are more than three. CarCertifiedImage chooses the first badge's end padding
 * from the badge count and lowers it by 22 dp for each badge it draws.
 * calculateCertificationViewWidth returns the matching width for the same count, so the two tables
 * must change together.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj

const val carCertifiedImageHeight = 50
const val carCertifiedImageWidth = 44

@Composable
fun CarCertifiedImage(agentBadge: List<DriverInfoCertificationObj>) {
    // With three or more badges the end paddings are 56, 34 and 12, so the last badge drawn sits
    // at 12 dp, the same as a single badge.
    val startSpace = when (agentBadge.size) {
        1 -> 12
        2 -> 34
        else -> 56
    }
    var padding = startSpace
    for ((index, badge) in agentBadge.withIndex()) {
        // At most three badges are drawn; the remainder is shown as a "+N" counter.
        if (index >= 3) {
            // Reached only with four or more badges; the counter background uses the badge size
            // and the same 12 dp end padding.
            SetCertifiedCountBackground()
            SetCertifiedCount(agentBadge.size)
            break
        } else {
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(badge.imgUrl)
                        .allowHardware(false)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 8.dp,
                        end = padding.dp,
                        bottom = 4.dp
                    )
                    .size(carCertifiedImageWidth.dp, carCertifiedImageHeight.dp)
            )
            // Each following badge is shifted so that the badges overlap.
            padding -= 22
        }
    }
}

@Composable
private fun SetCertifiedCountBackground() {
    Image(
        painter = painterResource(R.drawable.ic_super_app_ride_car_certified),
        contentDescription = null,
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 4.dp
            )
            .size(carCertifiedImageWidth.dp, carCertifiedImageHeight.dp)
    )
}

@Composable
private fun SetCertifiedCount(count: Int) {
    Text(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 21.dp, bottom = 4.dp),
        text = "+${count - 3}",
        style = myTypography.h5,
        color = white
    )
}

@Composable
fun calculateCertificationViewWidth(count: Int): Dp {
    // Each width is the first badge's end padding plus the 44 dp badge width, e.g. 34 + 44 = 78
    // for two badges; a count of zero falls to 100.
    return when (count) {
        1 -> 56.dp
        2 -> 78.dp
        else -> 100.dp
    }
}
