/*
 * Takes one snapshot of isMapLoaded, hands it with map type, optional bounds and end point to
 * animateCameraToTarget plus a callback that sets isMarkersSet, then hides the location button
 * afterwards.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

internal suspend fun runRetryMapCameraEffect(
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
