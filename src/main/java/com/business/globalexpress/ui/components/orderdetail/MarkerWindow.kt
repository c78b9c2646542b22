/*
 * Draws the info bubble shown over an order's map marker. It maps a TooltipType to a string
 * resource and renders white text on an orange rounded label, with an orange triangle image
 * underneath. ARRIVE_IN_MINUTES gets a two-line label that includes a minute count; NO_TIP renders
 * nothing.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.enum_.TooltipType
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.primaryOrange
import com.business.globalexpress.ui.theme.white
import com.business.globalexpress.ui.theme.h6
import com.business.globalexpress.ui.theme.subtitle_2

//Composable marker window show information about order status
@Composable
fun MarkerWindow(
    modifier: Modifier = Modifier,
    type: TooltipType,
    integer: Int? = null,
) {
    // Each tip type resolves to a string resource id. NO_TIP yields its own value as a sentinel,
    // which the check below uses to return before any layout is emitted.
    val textId = when (type) {
        TooltipType.GOING -> R.string.globalexpress_marker_window_on_way
        TooltipType.TRAFFIC_JAM -> R.string.globalexpress_marker_window_info_traffic_jam
        TooltipType.ARRIVED -> R.string.globalexpress_marker_window_info_arrive
        TooltipType.ARRIVE_IN_MINUTES -> R.string.globalexpress_marker_window_info_minute
        TooltipType.ARRIVE_SOON -> {
            R.string.globalexpress_marker_window_info_coming_arrive
        }
        TooltipType.NO_TIP -> TooltipType.NO_TIP.value
    }
    // Nothing is shown when there is no tip
    if (textId == TooltipType.NO_TIP.value) return
    // Centering the children horizontally keeps the triangle under the middle of the label,
    // whether the label has one line or two.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Only ARRIVE_IN_MINUTES needs a format argument and a second line. Every other type takes
        // the single-Text branch, which uses the same background, corner radius and padding.
        if (type == TooltipType.ARRIVE_IN_MINUTES) {
            Column(
                Modifier
                    .background(primaryOrange, shape = RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The minute count fills the format argument of the string, and a null integer is
                // shown as 0, so integer = null gives the same text as integer = 0.
                Text(text = stringResource(id = textId, integer ?: 0), style = h6.copy(color = white))
                Text(text = stringResource(id = R.string.globalexpress_marker_window_info_after_arrive), style = subtitle_2.copy(color = white))
            }
        } else {
            Text(text = stringResource(id = textId),
                modifier = Modifier
                    .background(primaryOrange, shape = RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                style = subtitle_2.copy(color = white)
            )
        }
        // The triangle is emitted after the label, so the Column places it directly below the
        // bubble.
        Image(
            painter = painterResource(id = R.drawable.globalexpress_icon_orange_triangle),
            contentDescription = "infoWindow"
        )
    }

}
@Preview
@Composable
fun MarkerWindowPreview() {
    GlobalExPressTheme {
    }
}
