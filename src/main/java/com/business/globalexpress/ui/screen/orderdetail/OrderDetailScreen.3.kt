package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.enum_.TooltipType
import com.business.globalexpress.ui.components.orderdetail.MarkerWindow
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val MapCameraPaddingPx = 150

internal fun readMarkerFlag(state: MutableState<Boolean>) = state.value
private fun writeMarkerFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readCameraFlag(state: MutableState<Boolean>) = state.value
internal fun writeCameraFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readLoadedFlag(state: MutableState<Boolean>) = state.value
internal fun writeLoadedFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Blank or non-numeric text gives null, so "  " and "abc" both fail.
 */
private fun String?.toValidDoubleOrNull(): Double? =
    this?.takeIf { it.isNotBlank() }?.toDoubleOrNull()

@Composable
private fun renderMapMarkers(
    warehouseIcon: Int?,
    mapType: OrderDetailMapType,
    startRotate: Float?,
    startMarkerState: MarkerState,
    endIcon: Int?,
    endMarkerState: MarkerState,
    tooltipType: TooltipType?,
    remainingDays: Int?,
    shouldShowEndMarker: MutableState<Boolean>,
) {
    if (warehouseIcon != null && mapType == OrderDetailMapType.TwoPoint) {
        // The icon art is offset by 90 degrees, so a startRotate of 90 gives a rotation of 0; a
        // null rotation also gives 0.
        val rotate = if (startRotate != null) startRotate - 90f else 0f
        MarkerInfoWindow(
            state = startMarkerState,
            flat = true,
            icon = BitmapDescriptorFactory.fromResource(warehouseIcon),
            infoWindowAnchor = Offset(0.5f, 1f),
            rotation = rotate,
            // Re-open the info window whenever it gets closed so the tooltip stays visible
            onInfoWindowClose = { startMarkerState.showInfoWindow() },
        ) {
            // With no tooltip type, the info window has no content.
            tooltipType?.let {
                MarkerWindow(
                    modifier = Modifier.padding(bottom = 24.dp),
                    type = it,
                    remainingDays = remainingDays,
                )
            }
        }
    }
    if (endIcon != null) {
        Marker(state = endMarkerState, icon = BitmapDescriptorFactory.fromResource(endIcon))
    }
    // The end-marker flag is set on map load as well, so the marker shows even when no camera
    // update runs.
    MapEffect { map ->
        map.setOnMapLoadedCallback { writeMarkerFlag(shouldShowEndMarker, true) }
    }
}

private fun launchCameraUpdate(
    cameraScope: CoroutineScope,
    cameraPositionState: CameraPositionState,
    mapType: OrderDetailMapType,
    australiaBounds: LatLngBounds,
    endLocate: LatLng,
    isMapLoaded: MutableState<Boolean>,
    animateCamera: MutableState<Boolean>,
    shouldShowEndMarker: MutableState<Boolean>,
) {
    cameraScope.launch {
        animateCameraToTarget(
            cameraPositionState = cameraPositionState,
            isMapLoaded = readLoadedFlag(isMapLoaded),
            mapType = mapType,
            australiaBounds = australiaBounds,
            endLocate = endLocate,
        ) {
            writeCameraFlag(animateCamera, true)
            writeMarkerFlag(shouldShowEndMarker, true)
        }
    }
}

internal suspend fun animateCameraToTarget(
    cameraPositionState: CameraPositionState,
    isMapLoaded: Boolean,
    mapType: OrderDetailMapType,
    australiaBounds: LatLngBounds,
    endLocate: LatLng,
    onMarkersSet: () -> Unit,
) {
    // newLatLngBounds needs the map to be laid out, so nothing moves before load, and onMarkersSet
    // is skipped, leaving both flags unchanged.
    if (!isMapLoaded) return
    if (mapType == OrderDetailMapType.TwoPoint) {
        val paddingPx = MapCameraPaddingPx
        cameraPositionState.animate(
            CameraUpdateFactory.newLatLngBounds(australiaBounds, paddingPx),
        )
    } else {
        // Zoom 17 with no tilt or bearing.
        cameraPositionState.animate(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(endLocate, 17f, 0f, 0f),
            ),
        )
    }
    // animate suspends until the move ends, and cancellation throws past this line, so the flags
    // flip only after a finished animation.
    onMarkersSet()
}
