/*
 * Composables for use inside a GoogleMap content block: a marker that can carry a tooltip that
 * stays open, and a two-point polyline. The marker chooses between MarkerInfoWindow and a plain
 * Marker. Both load the icon with BitmapDescriptorFactory.fromResource and treat a null rotation
 * as 0.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.enum_.TooltipType
import com.business.globalexpress.ui.components.orderdetail.MarkerWindow
import com.business.globalexpress.ui.theme.primaryBlue
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline

/**
 * A marker drawn with a drawable; with showTooltip and an anchor it keeps its info window (the
 * tooltip text for that anchor) open above it.
 */
@Composable
@GoogleMapComposable
internal fun GoogleMapMarker(
    icon: Int,
    markerState: MarkerState,
    rotation: Float? = null,
    showTooltip: Boolean = false,
    tooltipAnchor: TooltipType? = null,
    tooltipText: Int? = null,
    flat: Boolean = false,
) {
    // Both conditions must hold. showTooltip with a null TooltipType falls back to the plain
    // marker, because MarkerWindow is given the anchor as its type.
    if (showTooltip && tooltipAnchor != null) {
        // infoWindowAnchor (0.5, 1) is the bottom centre of the marker image, so the info window
        // rises from the icon's base.
        MarkerInfoWindow(
            state = markerState,
            flat = flat,
            icon = BitmapDescriptorFactory.fromResource(icon),
            infoWindowAnchor = Offset(0.5f, 1f),
            rotation = rotation ?: 0f,
            // Re-open the info window whenever it gets closed so the tooltip stays visible
            onInfoWindowClose = { markerState.showInfoWindow() },
        ) {
            // The 24 dp bottom padding lifts the visible tooltip clear of the icon, which the
            // window would otherwise overlap from its bottom-centre anchor.
            MarkerWindow(modifier = Modifier.padding(bottom = 24.dp), type = tooltipAnchor, integer = tooltipText)
        }
    } else {
        Marker(state = markerState, flat = flat, icon = BitmapDescriptorFactory.fromResource(icon), rotation = rotation ?: 0f)
    }
}

/** The straight route between the two points. The line is drawn the same whatever showPoints and
 * isLocationButtonVisible say. */
@Composable
@GoogleMapComposable
internal fun GoogleMapPolyline(
    startLatLng: LatLng,
    endLatLng: LatLng,
    showPoints: Boolean,
    isLocationButtonVisible: Boolean,
) {
    // Always a single straight segment in primaryBlue; the Maps polyline width is in screen
    // pixels.
    Polyline(
        points = listOf(startLatLng, endLatLng),
        color = primaryBlue,
        width = 8f,
    )
}
