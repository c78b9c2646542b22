/*
 * Draws a map pickup marker as an icon with an optional label stacked under it. The delivery type
 * and the moving flag choose the drawable, and the type alone chooses the label color. The icon
 * keeps the drawable's own colors, and only the text takes the type color.
 */
package com.business.globalexpress.ui.components.locate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.R
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.blue600
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.orange500

@Composable
fun MapMarker(
    modifier: Modifier = Modifier,
    type: DeliverType,
    locateText: String?,
    shouldMove: Boolean,
) {
    // There are four drawables, one for each type and movement pair; for example, Send with
    // shouldMove true gives the send move icon.
    val resID = when (type) {
        DeliverType.Get -> if (shouldMove) R.drawable.globalexpress_icon_map_pickup_get_move else R.drawable.globalexpress_icon_map_pickup_get
        DeliverType.Send -> if (shouldMove) R.drawable.globalexpress_icon_map_pickup_send_move else R.drawable.globalexpress_icon_map_pickup_send
    }
    // This color goes only to the label, because the icon is drawn with Color.Unspecified.
    val tintColor = when (type) {
        DeliverType.Get -> blue600
        DeliverType.Send -> orange500
    }
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The test tag is the resource id as a string, so tests can check which of the four
        // drawables was chosen.
        Icon(
            painter = painterResource(id = resID),
            contentDescription = "Map Marker",
            modifier = Modifier.testTag(resID.toString()),
            tint = Color.Unspecified
        )
        // The label is only shown while the marker is not moving
        if (!shouldMove && !locateText.isNullOrEmpty()) {
            // A null or empty locateText hides the label even when the marker is still.
            Text(
                text = locateText,
                color = tintColor,
                style = body_2
            )
        }
    }
}

@Preview
@Composable
fun MapMarkerPreview() {
    GlobalExPressTheme {
        // The preview shows the moving case, which has no label, next to the still case with its
        // label.
        MapMarker(Modifier, DeliverType.Send, "辅导科四", true)
        MapMarker(Modifier, DeliverType.Send, "辅导科四", false)
    }
}
