/*
 * Holds three composables for overlays on the ride-setting screen: a white rounded 44dp button
 * with a shadow, an empty white rounded panel placed vertically from an anchor's numbers and faded
 * by a caller-given alpha, and a pill-shaped check row with an icon and label. None keeps its own
 * state, so callers own the checked flag, alpha and anchor values and get clicks, toggles and size
 * changes back through callbacks.
 */
package dbx.weltavan.v9.car.new_ride_setting.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white

@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The shadow comes before the clip, so the shadow draws outside the rounded clip. The clip
    // comes before clickable, so the press ripple stays inside the 12dp corners.
    Surface(
        modifier = modifier
            .size(44.dp)
            .shadow(elevation = 8.dp, shape = RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                onClick = onClick
            ),
        color = Color.White
    ) {
    }
}

@Composable
fun InsuranceView(
    anchorY: Int,
    anchorHeight: Int,
    contentAlpha: Float,
    modifier: Modifier = Modifier,
    onSizeChanged: (IntSize) -> Unit = {}
) {
    // Holds 12dp converted to whole pixels for the current screen density, not the density itself.
    val density = LocalDensity.current.run { 12.dp.toPx() }.toInt()
    // For example, with anchorHeight 800, anchorY 600 and a density of 2, this is 800 - 600 - 24 =
    // 176 pixels down.
    val yOff = anchorHeight - anchorY - density
    // onSizeChanged comes after padding, so the reported size leaves out the 10dp start padding.
    // The offset comes after it, so the shift does not change the reported size.
    Surface(
        modifier = modifier
            .padding(start = 10.dp)
            .onSizeChanged(onSizeChanged)
            .offset { IntOffset(x = 0, y = yOff) }
            .graphicsLayer { alpha = contentAlpha },
        shape = RoundedCornerShape(12.dp),
        color = white,
        elevation = 0.dp
    ) {
    }
}

@Composable
fun RideSettingAcceptOtherCarOverlay(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The view never flips checked itself, so the caller must pass the new value back for the icon
    // and color to change.
    val iconRes = if (checked) R.drawable.icon_select_on else R.drawable.icon_select_off
    val textColor = if (checked) gray750 else gray600
    // It is remembered, so the same source lasts across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Surface(
        modifier = modifier.wrapContentWidth(),
        shape = RoundedCornerShape(20.dp),
        color = white,
        elevation = 8.dp

    ) {
        // With indication set to null, a tap shows no ripple. Each tap reports the opposite of the
        // current checked value.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onCheckedChange(!checked) }
                )
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified keeps the drawable's own colors untinted.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            // Long labels stay on one line and end in an ellipsis, because the surface only wraps
            // to its content width.
            Text(
                text = text,
                color = textColor,
                style = myTypography.subtitle2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

}
