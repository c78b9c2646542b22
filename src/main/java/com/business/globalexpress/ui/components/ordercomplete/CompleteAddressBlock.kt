/*
 * Draws a rounded gray card with a get address above a send address, each as a caption label over
 * body text, split by a solid divider. A column of two icons joined by a vertical dashed line sits
 * to their left. The row measures its laid-out height and stores a third of it in state, which
 * sets the dashed line's length, so that line only reaches its size after a first layout pass. The
 * preview composes only the theme with an empty body.
 */
package com.business.globalexpress.ui.components.ordercomplete

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.DashedDivider
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.caption_1
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.gray50
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.primaryOrange
import com.business.globalexpress.ui.theme.GlobalExPressTheme

/**
 * Both address strings are shown as given; the modifier applies only to the outer card, not to the
 * inner row.
 */
@Composable
fun CompleteAddressBlock(
    modifier: Modifier = Modifier,
    getAddress: String, sendAddress: String
) {
    // Starts at 0.dp, so the first frame draws the dashed line with zero length; writing the
    // measured value here triggers a recomposition. Example: a 150 px tall row at density 2.75
    // gives about 54.5dp, so the line gets about 18.2dp.
    var height by remember { mutableStateOf(0.dp) }
    // Read during composition so the layout callback below can convert pixels to dp.
    val density = LocalDensity.current
    Box(
        modifier = modifier
            .background(gray50, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The callback follows the 12dp padding in the chain, so the size it reports excludes that
        // padding; centering vertically keeps the icon column level with the taller text column.
        Row(
            modifier = Modifier
                .padding(12.dp)
                .onGloballyPositioned {
                    // The dashed line between the two icons spans a third of the row's height
                    height = with(density) {
                        // The reported size is an integer pixel size, so it is converted to dp
                        // before dividing.
                        it.size.height.toDp()
                    } / 3f
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The end padding of 4dp plus each text's start padding of 4dp gives 8dp between icons
            // and text.
            Column(
                modifier = Modifier
                    .padding(end = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An unspecified tint keeps the drawable's own colors instead of applying the
                // content color.
                Icon(
                    painter = painterResource(R.drawable.globalexpress_icon_get_address),
                    contentDescription = "icon_get_address",
                    modifier = Modifier,
                    tint = Color.Unspecified
                )
                // Its length follows the height state, so it is zero until the row is first
                // positioned; the 8dp vertical padding keeps it off both icons.
                DashedDivider(
                    modifier = Modifier
                        .padding(vertical = 8.dp),
                    dashLength = 4.dp,
                    gapLength = 2.dp,
                    thickness = 4.dp,
                    length = height,
                    vertical = true
                )
                Icon(
                    painter = painterResource(R.drawable.globalexpress_icon_send_address),
                    contentDescription = "icon_send_address",
                    modifier = Modifier,
                    tint = Color.Unspecified
                )
            }
            // Texts are left-aligned so labels and addresses line up under each other.
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(R.string.globalexpress_common_get_address),
                    color = primaryBlue,
                    style = caption_1
                )
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = getAddress,
                    color = black,
                    style = body_1
                )
                // The 12dp vertical padding sets the gap between the get and send halves.
                Divider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = gray250
                )
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(R.string.globalexpress_common_send_address),
                    color = primaryOrange,
                    style = caption_1
                )
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = sendAddress,
                    color = black,
                    style = body_1
                )
            }
        }
    }

}

/**
 * The device spec describes a 360 by 760 dp screen in landscape orientation.
 */
@Preview(
    showBackground = false,
    device = "spec:width=360dp,height=760dp,dpi=440,isRound=false,chinSize=0dp,orientation=landscape,navigation=gesture"
)
@Composable
fun CompleteAddressBlockPreview() {
    // No content is placed inside the theme, so this preview does not show the address block.
    GlobalExPressTheme {

    }
}
