/*
 * Small extension functions read and write Compose state holders, and three result handlers turn
 * activity or permission outcomes into map updates. When a location is obtained, each handler
 * moves the map camera to it in a coroutine and passes the same point to onMoreClick. onGpsResult
 * reacts to the returned ActivityResult. The other two handlers first call checkGPSService, whose
 * last lambda forwards an IntentSenderRequest to resultLauncher. Their Boolean result decides
 * whether to fetch the location. The three private handle functions have identical bodies.
 */
package com.business.globalexpress.ui.screen.setlocate

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.business.globalexpress.data.model.api.api_obj.GisRecommend
import com.business.globalexpress.ui.components.common.checkGPSService
import com.business.globalexpress.ui.components.common.fetchUserLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapUiSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// State accessors and the callbacks that handle GPS and location permission results for the map.
private fun MutableState<String>.readSearchText(): String {
    return value
}

private fun MutableState<MapUiSettings>.readMapUiSettings(): MapUiSettings {
    return value
}

private fun MutableState<Boolean>.readGpsFlag(): Boolean {
    return value
}

private fun MutableState<Boolean>.writeGpsFlag(value: Boolean) {
    this.value = value
}

private fun MutableState<Boolean>.readPermissionFlag(): Boolean {
    return value
}

private fun MutableState<Boolean>.writePermissionFlag(value: Boolean) {
    this.value = value
}

private fun MutableState<Boolean>.readDialogFlag(): Boolean {
    return value
}

private fun MutableState<Boolean>.writeDialogFlag(value: Boolean) {
    this.value = value
}

private fun MutableState<Int?>.readAttemptCount(): Int? {
    return value
}

internal fun onGpsResult(
    context: Context,
    scope: CoroutineScope,
    onMoreClick: (LatLng) -> Unit,
    cameraPositionState: CameraPositionState,
    it: ActivityResult,
) {
    // Only RESULT_OK continues. Any other result code leaves the camera and onMoreClick untouched.
    if (it.resultCode == Activity.RESULT_OK) {
        fetchUserLocation(context) {
            handleGpsLocation(scope, onMoreClick, cameraPositionState, it)
        }
    }
}

private fun handleGpsLocation(
    scope: CoroutineScope,
    onMoreClick: (LatLng) -> Unit,
    cameraPositionState: CameraPositionState,
    it: LatLng?,
) {
    // A null location is dropped, so onMoreClick is never called with null.
    if (it != null) {
        // animate suspends, so it runs in the given scope. onMoreClick on the next line is called
        // right after the launch, without waiting for the animation to end.
        scope.launch {
            cameraPositionState.animate(CameraUpdateFactory.newLatLng(it))
        }
        onMoreClick(it)
    }
}

internal fun onLocationPermissionResult(
    context: Context,
    resultLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    scope: CoroutineScope,
    onMoreClick: (LatLng) -> Unit,
    cameraPositionState: CameraPositionState,
    isPermission: MutableState<Boolean>,
    isDialog: MutableState<Boolean>,
) {
    // Here the first handler is an empty lambda and the second is null, so this path never changes
    // an attempt counter.
    val status =
        checkGPSService(context, {}, null) {
            resultLauncher.launch(it)
        }

    if (status) {
        fetchUserLocation(context) {
            handleLocationPermissionGranted(scope, onMoreClick, cameraPositionState, it)
        }
    }
    // These two writes run whether or not status is true. onPermissionCheckResult writes them only
    // when status is true.
    isPermission.writePermissionFlag(false)
    isDialog.writeDialogFlag(true)
}

private fun handleLocationPermissionGranted(
    scope: CoroutineScope,
    onMoreClick: (LatLng) -> Unit,
    cameraPositionState: CameraPositionState,
    it: LatLng?,
) {
    if (it != null) {
        // Same launch-then-callback order as handleGpsLocation: the camera move is started, and
        // onMoreClick fires without awaiting it.
        scope.launch {
            cameraPositionState.animate(CameraUpdateFactory.newLatLng(it))
        }
        onMoreClick(it)
    }
}

internal fun onPermissionCheckResult(
    context: Context,
    attemptCount: MutableState<Int?>,
    resultLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    scope: CoroutineScope,
    onMoreClick: (LatLng) -> Unit,
    cameraPositionState: CameraPositionState,
    isPermission: MutableState<Boolean>,
    isDialog: MutableState<Boolean>,
) {
    // Both of the first two handlers add one to attemptCount and treat null as zero, so null
    // becomes 1 and 1 becomes 2.
    val status = checkGPSService(context, {
        attemptCount.writeAttemptCount((attemptCount.readAttemptCount() ?: 0) + 1)
    }, {
        attemptCount.writeAttemptCount((attemptCount.readAttemptCount() ?: 0) + 1)
    }) {
        resultLauncher.launch(it)
    }

    if (status) {
        fetchUserLocation(context) {
            handlePermissionCheckLocation(scope, onMoreClick, cameraPositionState, it)
        }
        // Unlike onLocationPermissionResult, the flags change only when checkGPSService returned
        // true.
        isPermission.writePermissionFlag(false)
        isDialog.writeDialogFlag(true)
    }
}

private fun handlePermissionCheckLocation(
    scope: CoroutineScope,
    onMoreClick: (LatLng) -> Unit,
    cameraPositionState: CameraPositionState,
    it: LatLng?,
) {
    // A null location skips both the camera move and onMoreClick.
    if (it != null) {
        scope.launch {
            cameraPositionState.animate(CameraUpdateFactory.newLatLng(it))
        }
        onMoreClick(it)
    }
}

private fun State<SetLocateUiState>.readUiState(): SetLocateUiState {
    return value
}

private fun MutableState<String>.writeScreenText(value: String) {
    this.value = value
}

private fun MutableState<List<GisRecommend>>.writeRecommendList(value: List<GisRecommend>) {
    this.value = value
}

private fun MutableState<String>.writeSearchText(value: String) {
    this.value = value
}

/**
 * Null is accepted. The increments in onPermissionCheckResult read it back as zero.
 */
private fun MutableState<Int?>.writeAttemptCount(value: Int?) {
    this.value = value
}
