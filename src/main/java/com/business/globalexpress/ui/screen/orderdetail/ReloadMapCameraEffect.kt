/*
 * Reads the map-loaded flag once, then calls animateCameraToTarget with it, the map type, optional
 * bounds and end point, and a callback setting isMarkersSet to true, before hiding the location
 * button.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

internal suspend fun runReloadMapCameraEffect(
    cameraPositionState: CameraPositionState,
    mapType: OrderDetailMapType,
    australiaBounds: LatLngBounds?,
    endLocate: LatLng?,
    isMapLoaded: MutableState<Boolean>,
    isMarkersSet: MutableState<Boolean>,
    locationButtonVisible: MutableState<Boolean>
) {
    val mapLoaded = isMapLoaded.value
    animateCameraToTarget(
        cameraPositionState,
        mapLoaded,
        mapType,
        australiaBounds,
        endLocate,
        { isMarkersSet.value = true }
    )
    // Runs after animateCameraToTarget returns, so it overrides a gesture that showed the button
    // during that call.
    locationButtonVisible.value = false
}
