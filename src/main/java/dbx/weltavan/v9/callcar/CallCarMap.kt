/*
 * Draws the ride-request map: a styled Google Map with optional pick-up and drop-off markers. It
 * tells the caller when the map has loaded and when the user starts moving the camera by gesture.
 * The caller owns the camera state and the GPS flag. CallCarMap turns the flag into the
 * my-location layer and passes each present position to MapMarker, a thin wrapper over the
 * maps-compose Marker. A preview shows both markers on an automotive-sized screen.
 */
package dbx.weltavan.v9.callcar

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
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

/**
 * The lint check is turned off, so the caller must pass isGPSEnabled as true only once location
 * permission is granted, because the flag goes straight to the my-location layer.
 */
@SuppressLint("MissingPermission")
@Composable
fun CallCarMap(
  modifier: Modifier = Modifier,
  cameraPositionState: CameraPositionState,
  isGPSEnabled: Boolean,
  pickupPosition: LatLng? = null,
  dropOffPosition: LatLng? = null,
  onMapGesture: () -> Unit = {},
  onMapLoaded: (Boolean) -> Unit = {}
) {
  val context = LocalContext.current

  // remember keeps the style from being parsed again from the raw resource on every recomposition.
  val mapStyleOptions =
    remember { MapStyleOptions.loadRawResourceStyle(context, R.raw.map) }
  // Built again on each recomposition, so a change in isGPSEnabled shows or hides the my-location
  // dot.
  val mapProperties =
    MapProperties(
      isMyLocationEnabled = isGPSEnabled,
      mapStyleOptions = mapStyleOptions,
      mapType = MapType.NORMAL
    )
  val mapUiSettings =
    MapUiSettings(
      compassEnabled = false,
      myLocationButtonEnabled = false,
      zoomControlsEnabled = false
    )

  GoogleMap(
    modifier = modifier,
    cameraPositionState = cameraPositionState,
    properties = mapProperties,
    uiSettings = mapUiSettings,
    onMapLoaded = { onMapLoaded(true) },
  ) {
    // A marker is drawn only while its position is non-null, so setting a position to null removes
    // that marker on the next composition.
    pickupPosition?.also { position ->
      MapMarker(
        position = position,
        icon = bitMapFromVector(
          context = context,
          drawableId = R.drawable.ic_resource_default
        ),
        title = stringResource(R.string.common_title_pick_on_point)
      )
    }

    dropOffPosition?.also { position ->
      MapMarker(
        position = position,
        icon = bitMapFromVector(
          context = context,
          drawableId = R.drawable.ic_resource_default_drop_off
        ),
        title = stringResource(R.string.common_title_drop_off_point)
      )
    }

    // Report only camera moves started by the user's gestures
    MapEffect { map ->
      map.setOnCameraMoveStartedListener {
        // Camera moves from code, such as the caller animating cameraPositionState, have other
        // reasons and do not call onMapGesture.
        if (it == REASON_GESTURE) onMapGesture()
      }
    }
  }
}

/**
 * The default onClick returns true, which consumes the tap, so the map does not open the info
 * window or centre on the marker.
 */
@Composable
fun MapMarker(
  position: LatLng,
  icon: BitmapDescriptor? = null,
  title: String = "",
  onClick: (Marker) -> Boolean = { true },
  onInfoWindowClick: (Marker) -> Unit = {}
) {
  Marker(
    state = MarkerState(position = position),
    icon = icon,
    title = title,
    onClick = onClick,
    onInfoWindowClick = onInfoWindowClick
  )
}

@Preview(
  showBackground = true,
  showSystemUi = true,
  device = Devices.AUTOMOTIVE_1024p
)
@Composable
private fun CallCarMapPreview() {
  val targetLocation = LatLng(23.46999, 120.95726)
  val dropOffLocation = LatLng(23.46910, 120.95790)

  // The two preview points are close enough that zoom 16 keeps both markers in view.
  val targetCameraPosition = CameraPosition.fromLatLngZoom(targetLocation, 16f)
  val cameraPositionState = CameraPositionState(position = targetCameraPosition)

  MaterialTheme {
    CallCarMap(
      modifier = Modifier.fillMaxSize(),
      cameraPositionState = cameraPositionState,
      isGPSEnabled = true,
      pickupPosition = targetLocation,
      dropOffPosition = dropOffLocation,
      onMapGesture = {},
    )
  }
}
