package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.MapObj
import com.business.globalexpress.data.model.api.api_obj.carsAzimuth
import com.business.globalexpress.data.model.api.api_obj.markType
import com.business.globalexpress.data.model.api.api_obj.tooltipType
import com.business.globalexpress.data.model.api.enum_.TooltipType
import com.business.globalexpress.ui.components.common.ActionButton
import com.business.globalexpress.utils.GISGeocodeUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val MARKER_DISPLAY_DELAY_MS = 100L
private const val MAP_ALPHA_HIDDEN = 0f
private const val MAP_ALPHA_VISIBLE = 1f

@Composable
fun OrderDetailMapContent(
    modifier: Modifier = Modifier,
    orderDetailEnterType: OrderDetailEnterType,
    mapObj: MapObj,
    locationButtonBottomInset: Dp,
    navigateUp: () -> Unit,
    navigateToHome: () -> Unit,
    recenterSignal: Int
) {
    val start = mapObj.start
    val startIcon = start?.markType?.iconRes

    val end = mapObj.end
    val endIcon = end?.markType?.iconRes

    val startCoordinate = start?.coordinate
    val endCoordinate = end?.coordinate

    val startImageRotation = start?.carsAzimuth?.azimuth
    val tooltipAnchor = mapObj.tooltipType
    val tooltipText = mapObj.tooltipMsg

    val defaultLatLng = GISGeocodeUtil.getDefaultLatLng()
    val isMapLoaded = remember { mutableStateOf(false) }
    val isMarkersSet = remember { mutableStateOf(false) }
    val isLocationButtonVisible = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    val mapProperties = MapProperties(
        mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map)
    )
    val mapUiSettings = MapUiSettings(
        myLocationButtonEnabled = false,
        zoomControlsEnabled = false
    )

    // TwoPoint only needs both coordinate objects to be present. Their strings may still fail to
    // parse and fall back to the default location.
    val mapType = if (startCoordinate != null && endCoordinate != null) {
        OrderDetailMapType.TwoPoint
    } else {
        OrderDetailMapType.OnePoint
    }

    // Parses a coordinate string, giving null when it is missing or not a number
    fun toValidDoubleOrNull(s: String?): Double? = s?.toDoubleOrNull()

    // A missing or non-numeric lat or lng falls back to the default location one axis at a time,
    // so a half-valid coordinate gives a mixed point.
    val startLatLng = LatLng(
        toValidDoubleOrNull(startCoordinate?.lat) ?: defaultLatLng.latitude,
        toValidDoubleOrNull(startCoordinate?.lng) ?: defaultLatLng.longitude,
    )

    val endLatLng = LatLng(
        toValidDoubleOrNull(endCoordinate?.lat) ?: defaultLatLng.latitude,
        toValidDoubleOrNull(endCoordinate?.lng) ?: defaultLatLng.longitude,
    )

    val startMarkerState = rememberMarkerState(position = startLatLng)
    val endMarkerState = rememberMarkerState(position = endLatLng)

    // rememberMarkerState only uses its position on first composition, so the new coordinates are
    // pushed on every recomposition to keep the markers in step with mapObj.
    startMarkerState.position = startLatLng
    endMarkerState.position = endLatLng

    // The box spans both points. For example, start (10.0, 20.0) and end (12.0, 18.0) give
    // southwest (10.0, 18.0) and northeast (12.0, 20.0). In OnePoint the end is the default
    // location, so it is still included.
    val bounds = LatLngBounds.builder().apply {
        include(startLatLng)
        include(endLatLng)
    }.build()

    val cameraPositionState = rememberCameraPositionState()

    // Keyed on isMapLoaded as well, so the fit runs again once the map reports it has loaded, and
    // again whenever either point moves.
    LaunchedEffect(startLatLng, endLatLng, isMapLoaded.value) {
        // This runs in the remembered composition scope, so it is not tied to this effect's
        // restart.
        scope.launch {
            cameraPositionState.fitMapToBounds(
                mapType = mapType,
                bounds = bounds,
                endLatLng = endLatLng,
                isMapLoaded = isMapLoaded,
                isMarkersSet = isMarkersSet,
                isLocationButtonVisible = isLocationButtonVisible
            )
        }
    }

    // The initial value 0 is skipped. Each later change of the signal recenters once.
    LaunchedEffect(recenterSignal) {
        if (recenterSignal > 0) {
            scope.launch {
                cameraPositionState.recenterMap(
                    mapType = mapType,
                    bounds = bounds,
                    endLatLng = endLatLng,
                    isMapLoaded = isMapLoaded,
                    isMarkersSet = isMarkersSet,
                    isLocationButtonVisible = isLocationButtonVisible
                )
            }
        }
    }

    // startMarkerState is remembered, so this runs once per entry into composition. The delay
    // comes before showing the info window.
    LaunchedEffect(startMarkerState) {
        delay(MARKER_DISPLAY_DELAY_MS)
        startMarkerState.showInfoWindow()
    }

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // The map stays composed but fully transparent until isMarkersSet is true, so it can still
        // load without being seen.
        GoogleMap(
            modifier = Modifier
                .alpha(
                    alpha = if (isMarkersSet.value) {
                        MAP_ALPHA_VISIBLE
                    } else {
                        MAP_ALPHA_HIDDEN
                    }
                )
                .fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            onMapLoaded = {
                isMapLoaded.value = true
            },
        ) {
            googleMapContent(
                startIcon = startIcon,
                mapType = mapType,
                startImageRotation = startImageRotation,
                startMarkerState = startMarkerState,
                endIcon = endIcon,
                endMarkerState = endMarkerState,
                tooltipAnchor = tooltipAnchor,
                tooltipText = tooltipText,
                isLocationButtonVisible = isLocationButtonVisible,
            )
        }

        // Only one of the two top buttons is shown, depending on how the screen was entered: back
        // from the order list, home from the mission bar.
        if (orderDetailEnterType == OrderDetailEnterType.ORDER_LIST) {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = 12.dp,
                        top = 48.dp
                    ),
                iconRes = R.drawable.globalexpress_icon_chevron_left,
                onClick = navigateUp
            )
        }

        if (orderDetailEnterType == OrderDetailEnterType.MISSION_BAR) {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 48.dp,
                        end = 16.dp
                    ),
                iconRes = R.drawable.globalexpress_icon_home,
                onClick = navigateToHome
            )
        }

        if (isLocationButtonVisible.value) {
            ActionButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 12.dp,
                        bottom = 8.dp + locationButtonBottomInset
                    ),
                iconRes = R.drawable.globalexpress_icon_current_location,
                onClick = {
                    scope.launch {
                        cameraPositionState.recenterMap(
                            mapType = mapType,
                            bounds = bounds,
                            endLatLng = endLatLng,
                            isMapLoaded = isMapLoaded,
                            isMarkersSet = isMarkersSet,
                            isLocationButtonVisible = isLocationButtonVisible
                        )
                    }
                }
            )
        }
    }
}

@Composable
@GoogleMapComposable
private fun googleMapContent(
    startIcon: Int?,
    mapType: OrderDetailMapType,
    startImageRotation: Float?,
    startMarkerState: MarkerState,
    endIcon: Int?,
    endMarkerState: MarkerState,
    tooltipAnchor: TooltipType,
    tooltipText: Int?,
    isLocationButtonVisible: MutableState<Boolean>,
) {
    // The start marker is drawn only when its mark type resolves to an icon. It alone carries the
    // tooltip and is flat, so its rotation is applied on the map plane.
    startIcon?.let { icon ->
        GoogleMapMarker(
            icon = icon,
            rotation = startImageRotation,
            markerState = startMarkerState,
            showTooltip = true,
            tooltipAnchor = tooltipAnchor,
            tooltipText = tooltipText,
            flat = true
        )
    }

    // In OnePoint neither the end marker nor the line is drawn. In TwoPoint the line is drawn even
    // when the end icon is null.
    if (mapType == OrderDetailMapType.TwoPoint) {
        endIcon?.let { icon ->
            GoogleMapMarker(
                icon = icon,
                markerState = endMarkerState
            )
        }

        GoogleMapPolyline(
            startLatLng = startMarkerState.position,
            endLatLng = endMarkerState.position,
            showPoints = false,
            isLocationButtonVisible = isLocationButtonVisible.value
        )
    }
}
