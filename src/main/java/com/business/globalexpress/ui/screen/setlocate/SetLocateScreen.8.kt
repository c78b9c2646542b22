package com.business.globalexpress.ui.screen.setlocate

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventMapMoved
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.ui.components.common.ActionButton
import com.business.globalexpress.ui.components.common.PermissionType
import com.business.globalexpress.ui.components.common.RequestPermission
import com.business.globalexpress.ui.components.locate.MapMarker
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.utils.GISGeocodeUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.weltavan.compose.ui.components.common.CommonPositiveButton

// Map for picking a location: the map, its center marker, the locate button,
// the permission request and the effects that move the camera.
@Composable
fun GoogleMapForSetLocate(
    type: DeliverType,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    currentLocate: LatLng?,
    selectedGISGeocodeObj: GISGeocodeObj?,
    onLocateChange: (LatLng) -> Unit,
    onSetLocate: () -> Unit,
    onMapMove: () -> Unit,
    onUserDragMap: (Boolean) -> Unit,
    enableMapMove: Boolean
) {
    // 記錄地址備註，用來顯示Map上的Address
    val orderMemoState = remember { mutableStateOf(selectedGISGeocodeObj?.memo) }
    // The built-in my-location and zoom controls are hidden. The ActionButton below provides
    // locating instead.
    val enableScrollZoomChange = remember {
        mutableStateOf(MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false))
    }

    val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map)
    val mapProperties = MapProperties(mapStyleOptions = mapStyleOptions)
    val cameraPositionState = rememberCameraPositionState()
    val coroutineScope = rememberCoroutineScope()

    // This is keyed only on selectedGISGeocodeObj. enableMapMove is read when the object changes,
    // and a change to enableMapMove alone does not rerun it. If the object changes during the 1000
    // ms animation, the effect is cancelled before onLocateChange runs.
    LaunchedEffect(key1 = selectedGISGeocodeObj) {
        if (selectedGISGeocodeObj != null && enableMapMove) {
            val latLng = GISGeocodeUtil.getLatLngForGoogleMap(selectedGISGeocodeObj)
            cameraPositionState.animate(CameraUpdateFactory.newLatLng(latLng), 1000)
            orderMemoState.value = selectedGISGeocodeObj.memo
            onLocateChange(latLng)
        }
    }

    // This jumps without animation to zoom 18 and does not call onLocateChange. A selected address
    // object takes precedence over currentLocate.
    LaunchedEffect(key1 = currentLocate) {
        if (selectedGISGeocodeObj == null && currentLocate != null) {
            // 如果只有經緯度，沒有memo，那就讓地圖移動，鎖定中心的位置，但不要自動call API
            cameraPositionState.position = CameraPosition.fromLatLngZoom(currentLocate, 18f)
        } else if (selectedGISGeocodeObj != null) {
            // 如果有選定的地址物件，就移到它的位置
            cameraPositionState.position =
                CameraPosition.fromLatLngZoom(GISGeocodeUtil.getLatLngForGoogleMap(selectedGISGeocodeObj), 18f)
        }
    }

    val userDropMap = remember { mutableStateOf(false) }
    val actionBtnClicked = remember { mutableStateOf(false) }
    // Stays hidden until the first drag of the map has ended.
    val locateButtonVisibleState = remember { mutableStateOf(false) }
    // Null means no permission request is pending. A denial resets it to null.
    val permissionRequest = remember { mutableStateOf<Any?>(null) }
    val context: Context = LocalContext.current
    val locationPickerResult =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartIntentSenderForResult()
        ) {
            onLocationSettingsResult(context, coroutineScope, onLocateChange, cameraPositionState, it)
        }

    fun onPermissionGranted() {
        onLocateButtonClick(
            context = context,
            launcher = locationPickerResult,
            scope = coroutineScope,
            onLocateChange = onLocateChange,
            cameraPositionState = cameraPositionState,
            locateButtonVisibleState = locateButtonVisibleState,
            actionBtnClickState = actionBtnClicked
        )
    }

    val onPermissionDenied: () -> Unit = {
        permissionRequest.value = null
    }

    val isMoving = cameraPositionState.isMoving
    // 使用 LaunchedEffect 監聽位置變化
    LaunchedEffect(isMoving) {
        // The start reason stays set after the camera stops, so for a drag it reads GESTURE on
        // both the start pass and the stop pass.
        val userDrop =
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
        // True only while a drag is still in progress. Once the camera stops it falls back to
        // false unless the locate-button branch below sets it.
        userDropMap.value = cameraPositionState.isMoving && userDrop

        // This effect runs on every start and every stop of camera motion. A drag that has just
        // stopped is the only case that reports the new center as the picked location and reveals
        // the locate button.
        if (userDrop && !cameraPositionState.isMoving) {
            setMixpanelEventMapMoved("即時快遞", type)
            onLocateChange(cameraPositionState.position.target)
            locateButtonVisibleState.value = true
        }

        // A camera move caused by the locate button counts as a user move, so the memo is cleared
        // and the marker refreshes. The flag is reset here, so this applies to one isMoving change
        // only.
        if (actionBtnClicked.value) {
            // 按過定位按鈕後的移動，也當作使用者移動地圖
            userDropMap.value = true
            actionBtnClicked.value = false
        }
        // 使用者以手勢移動地圖時通知外部
        if (userDrop) {
            // This fires on both the start and the stop of a drag, so callers get two calls per
            // gesture.
            onMapMove()
        }
        // 如果使用者有移動地圖，就把紀錄在orderMemoState中的地址抹除
        if (userDropMap.value) {
            orderMemoState.value = null
        }

        // The drag state is reported on every isMoving change, including false after a drag ends.
        onUserDragMap(userDropMap.value)
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The map takes all the height left over by the button bar below it.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                properties = mapProperties,
                uiSettings = enableScrollZoomChange.value
            )

            MapMarker(
                modifier = Modifier.align(Alignment.Center),
                deliverType = type,
                address = orderMemoState.value,
                refreshMarker = userDropMap.value
            )

            if (locateButtonVisibleState.value) {
                ActionButton(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .padding(bottom = 16.dp, end = 12.dp),
                    image = R.drawable.globalexpress_icon_current_location,
                    onClick = {
                        onCurrentLocationClick(
                            context = context,
                            permissionRequestState = permissionRequest,
                            launcher = locationPickerResult,
                            scope = coroutineScope,
                            onLocateChange = onLocateChange,
                            cameraPositionState = cameraPositionState,
                            locateButtonVisibleState = locateButtonVisibleState,
                            actionBtnClickState = actionBtnClicked
                        )
                    }
                )
            }
        }

        Box(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CommonPositiveButton(
                enabled = enabled,
                title = stringResource(R.string.globalexpress_set_locate_button_next),
                onClick = { onSetLocate() }
            )
        }
    }

    RequestPermission(
        onPermissionGranted = { onPermissionGranted() },
        onPermissionDenied = onPermissionDenied,
        permissionType = PermissionType.Location,
        permission = permissionRequest.value
    )
}
