/*
 * Wraps the Compose GoogleMap with fixed UI settings: no zoom buttons, no location button, and no
 * rotation or tilt. Scroll and zoom follow consumeGesture. The markers and the framing are applied
 * inside MapEffect, which runs again whenever bounds or mapMarker changes. Only the map style is
 * remembered across recompositions.
 */
package dbx.weltavan.v9.base.compose.components

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings

import dbx.weltavan.R

/**
 * A small map of a trip: its markers, framed to [bounds]. With [consumeGesture] off the map does
 * not move and a tap on it goes to [onMapClick]; [showTaiwanLabel] keeps the map's own place names.
 */
@Composable
fun MapScreen(
    modifier: Modifier = Modifier,
    context: Context,
    bounds: LatLngBounds?,
    mapMarker: List<MarkerOptions>?,
    cameraPositionState: CameraPositionState,
    showTaiwanLabel: Boolean = true,
    consumeGesture: Boolean = true,
    onMapClick: () -> Unit = {}
) {
    // remember has no key, so the style is chosen once. A later change of showTaiwanLabel keeps
    // the first choice. With labels off, the raw map style replaces the default one.
    val style = remember { if (showTaiwanLabel) null else MapStyleOptions.loadRawResourceStyle(context, R.raw.map) }
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = MapProperties(mapStyleOptions = style),
        uiSettings = MapUiSettings(
            zoomControlsEnabled = false,
            myLocationButtonEnabled = false,
            scrollGesturesEnabled = consumeGesture,
            zoomGesturesEnabled = consumeGesture,
            rotationGesturesEnabled = false,
            tiltGesturesEnabled = false
        ),
        onMapClick = { onMapClick() }
    ) {
        // The map is cleared first, so markers from the previous keys never stay alongside the new
        // ones.
        MapEffect(bounds, mapMarker) { map ->
            map.clear()
            mapMarker?.forEach { map.addMarker(it) }
            // The 80 is the pixel padding that newLatLngBounds keeps between the bounds and the
            // map edge. A null bounds leaves the camera where cameraPositionState put it.
            bounds?.let { map.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 80)) }
        }
    }
}
