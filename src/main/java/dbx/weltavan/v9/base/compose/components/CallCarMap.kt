/*
 * Shows the ride-booking map: a Google map styled from R.raw.map, scroll and zoom gestures only,
 * and a marker for each pick-up or drop-off point that is set. The caller owns the camera through
 * cameraPositionState. It is told through onResult once the map has loaded, and through
 * onMapGesture when the user starts moving the camera. MapMarker draws one point and serves both
 * markers.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import dbx.weltavan.R
import dbx.weltavan.v9.base.extension.bitMapFromVector

@Composable
fun CallCarMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState,
    isMyLocationEnabled: Boolean,
    pickUpPosition: LatLng? = null,
    dropOffPosition: LatLng? = null,
    onMapGesture: () -> Unit = {},
    onResult: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    // This is rebuilt on every recomposition, but remember loads the style only once, and the !!
    // makes a null style throw at once.
    val mapProperties = MapProperties(
        isBuildingEnabled = false,
        isIndoorEnabled = false,
        isMyLocationEnabled = isMyLocationEnabled,
        isTrafficEnabled = false,
        mapStyleOptions = remember { MapStyleOptions.loadRawResourceStyle(context, R.raw.map) }!!,
        mapType = MapType.NORMAL
    )
    // Rotation, tilt and scrolling during a zoom are off, and no built-in buttons or compass are
    // drawn, so scrolling and zooming are the only gestures the user has.
    val uiSettings = MapUiSettings(
        compassEnabled = false,
        indoorLevelPickerEnabled = false,
        myLocationButtonEnabled = false,
        rotationGesturesEnabled = false,
        scrollGesturesEnabled = true,
        scrollGesturesEnabledDuringRotateOrZoom = false,
        tiltGesturesEnabled = false,
        zoomControlsEnabled = false,
        zoomGesturesEnabled = true
    )

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = mapProperties,
        uiSettings = uiSettings,
        onMapLoaded = {
            onResult(true)
        }
    ) {
        // A null position draws no marker, so either point may appear alone.
        pickUpPosition?.let {
            MapMarker(
                position = it,
                descriptor = bitMapFromVector(context, R.drawable.ic_resource_default),
                title = stringResource(R.string.common_title_pick_on_point)
            )
        }
        dropOffPosition?.let {
            MapMarker(
                position = it,
                descriptor = bitMapFromVector(context, R.drawable.ic_resource_default_drop_off),
                title = stringResource(R.string.common_title_drop_off_point)
            )
        }
        // MapEffect exposes the underlying map so the SDK listener is set on it directly, and
        // setting it replaces any earlier camera-move-started listener on that map.
        MapEffect { map ->
            // Only camera moves started by the user's gesture are reported
            map.setOnCameraMoveStartedListener { reason ->
                if (reason == REASON_GESTURE) {
                    onMapGesture()
                }
            }
        }
    }
}

@Composable
fun MapMarker(
    position: LatLng,
    descriptor: BitmapDescriptor? = null,
    title: String = "",
    onClick: (Marker) -> Boolean = { true },
    onInfoWindowClick: (Marker) -> Unit = {}
) {
    // The state is built from position on each recomposition, so the marker follows whatever
    // position is passed in. The default onClick returns true, which marks the click as consumed,
    // so the map skips its own reaction of centering and opening the info window.
    Marker(
        state = MarkerState(position = position),
        icon = descriptor,
        title = title,
        onClick = onClick,
        onInfoWindowClick = onInfoWindowClick
    )
}

@PreviewLightDark
@Composable
private fun CallCarMapPreview() {
    val pickup = LatLng(23.46999, 120.95726)
    val dropoff = LatLng(23.46910, 120.95790)
    // The preview camera starts at zoom 16, centered on the pick-up point.
    val cameraState = CameraPositionState(
        position = CameraPosition.fromLatLngZoom(pickup, 16f)
    )

    MaterialTheme {
        CallCarMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraState,
            isMyLocationEnabled = true,
            pickUpPosition = pickup,
            dropOffPosition = dropoff,
            onMapGesture = {}
        )
    }
}
