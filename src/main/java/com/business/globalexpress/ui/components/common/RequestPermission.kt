/*
 * Requests runtime permissions for location, camera or contacts from Compose, and provides helpers
 * that check location services and read the device position. RequestPermission picks a permission
 * list by type. Each new requestKey either reports a grant, launches the system dialog or shows a
 * bottom sheet whose buttons open app settings or report denial. checkGPSService checks permission
 * first, then provider status, then asks the Play services settings client for a resolution that
 * it hands back to the caller. fetchUserLocation tries the last known fix, then a fresh
 * high-accuracy one, and reports null when it has no location.
 */
package com.business.globalexpress.ui.components.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import androidx.activity.result.IntentSenderRequest
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.core.content.ContextCompat
import com.business.globalexpress.ui.components.bottomsheet.ContactsRequestBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.LocationRequestBottomSheet
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import unnamed.CameraRequestBottomSheet

/**
 * Nothing happens while requestKey is null; the caller triggers a request by passing a new
 * non-null key, and the sheet for the given type is always composed but stays hidden until
 * state.show() is called.
 */
@ExperimentalPermissionsApi
@ExperimentalMaterialApi
@Composable
fun RequestPermission(
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    type: PermissionType,
    state: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    ),
    requestKey: Any? = null
) {
    // Needed because hiding the sheet is a suspend call made from plain click lambdas.
    val scope = rememberCoroutineScope()

    /* list of permissions to be requested */
    val permissions = when (type) {
        // Both entries must be granted for allPermissionsGranted to be true, so a grant of only
        // coarse location is not treated as granted here.
        PermissionType.Location -> listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        PermissionType.Camera -> listOf(
            Manifest.permission.CAMERA
        )

        PermissionType.Contacts -> listOf(
            Manifest.permission.READ_CONTACTS
        )
    }
    val permissionState = rememberMultiplePermissionsState(permissions)
    // Plain remember, so this flag lasts only while this composable stays in the composition; it
    // separates "never asked", where Android also reports no rationale, from "permanently denied".
    val permissionRequested = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Keyed on requestKey, so passing the same key again does not rerun the checks. Trace: the
    // first request has no rationale and no prior request, so it launches the dialog; one denial
    // sets a rationale and gives the sheet; a permanent denial clears the rationale, and the flag
    // then selects the second branch.
    LaunchedEffect(requestKey) {
        requestKey?.let {
            when {
                permissionState.allPermissionsGranted -> {
                    /* if all permissions are granted, call the callback */
                    onPermissionGranted()
                }

                // After a permanent denial, Android reports no rationale, so once a request has
                // been made this branch shows the settings sheet instead of the system dialog.
                permissionRequested.value && permissionState.permissions.any {
                    !it.status.isGranted && !it.status.shouldShowRationale
                } -> {
                    /* a permission is neither granted nor in rationale state, show the bottom sheet */
                    state.show()

                }

                !permissionState.shouldShowRationale -> {
                    /* request multiple permissions */
                    permissionRequested.value = true
                    // The result arrives asynchronously through permissionState and is picked up
                    // by the effect keyed on allPermissionsGranted, not here.
                    permissionState.launchMultiplePermissionRequest()
                }

                else -> {
                    /* show the bottom sheet */
                    state.show()
                }
            }
        }
    }

    // Runs on first composition and whenever the grant state flips, such as after the dialog or a
    // return from settings; the requestKey check keeps it silent until some request has been made.
    LaunchedEffect(permissionState.allPermissionsGranted) {
        if (permissionState.allPermissionsGranted && requestKey != null) {
            onPermissionGranted()
        }
    }

    // Builds an app-details settings intent with a "package:" URI for this app; the outcome is not
    // observed directly, and a grant made there shows up later through allPermissionsGranted.
    val onAllowClick: () -> Unit = {
        // Open the app's settings and hide the sheet
        val intent = Intent(
            ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts(
                "package",
                context.packageName,
                null
            )
        )
        context.startActivity(intent)
        scope.launch {
            state.hide()
        }
    }

    // The hide is launched asynchronously, so onPermissionDenied runs without waiting for the
    // sheet to close.
    val onDenyClick: () -> Unit = {
        scope.launch {
            state.hide()
        }
        onPermissionDenied()
    }

    // Cancel is wired to the same handler as deny, so both hide the sheet and report denial.
    when (type) {
        PermissionType.Location -> {
            LocationRequestBottomSheet(
                modifier = Modifier.testTag("LocationRequestBottomSheet"),
                sheetState = state,
                onAllowClick = onAllowClick,
                onDenyClick = onDenyClick,
                onCancelClick = onDenyClick
            )
        }

        PermissionType.Camera -> {
            CameraRequestBottomSheet(
                sheetState = state,
                onAllowClick = onAllowClick,
                onDenyClick = onDenyClick,
                onCancelClick = onDenyClick
            )
        }

        PermissionType.Contacts -> {
            ContactsRequestBottomSheet(
                modifier = Modifier.testTag("ContactsRequestBottomSheet"),
                sheetState = state,
                onAllowClick = onAllowClick,
                onDenyClick = onDenyClick,
                onCancelClick = onDenyClick
            )
        }
    }
}


/**
 * Returns true if either the GPS or the network provider is on, so network-only location counts as
 * enabled.
 */
fun isLocationEnabled(context: Context): Boolean {
    val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
        LocationManager.NETWORK_PROVIDER
    )
}

/**
 * Each path ends in onLocationFetched: a LatLng when a fix is found, otherwise null.
 */
fun fetchUserLocation(context: Context, onLocationFetched: (LatLng?) -> Unit) {
    val fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(
            context
        )

    try {
        // The last known location can be null, for example when no fix has been cached, which is
        // why the fallback below requests a current one.
        fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
            location?.let {
                onLocationFetched(LatLng(it.latitude, it.longitude))
            } ?: run {
                // If no last location, request a fresh location update
                fusedLocationProviderClient.getCurrentLocation(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    CancellationTokenSource().token
                ).addOnSuccessListener { currentLocation ->
                    currentLocation?.let {
                        onLocationFetched(LatLng(it.latitude, it.longitude))
                    } ?: onLocationFetched(null)
                }.addOnFailureListener {
                    onLocationFetched(null) // Fetching current location failed
                }
            }
        }.addOnFailureListener {
            onLocationFetched(null) // Error fetching last known location
        }
    } catch (e: SecurityException) {
        onLocationFetched(null) // Permission not granted
    }
}

/**
 * Returns true only when fine or coarse permission is held and a provider is enabled. Without
 * permission, it calls checkMultiplePermissions, then setCheckPermissions if given, and returns
 * false. With permission but location off, it starts an asynchronous settings check and returns
 * false.
 */
fun checkGPSService(
    context: Context,
    checkMultiplePermissions: () -> Unit,
    setCheckPermissions: (() -> Unit)? = null,
    resolutionForResult: (IntentSenderRequest) -> Unit
): Boolean {
    /*check permission*/
    val permissionCheck: Boolean = ContextCompat.checkSelfPermission(
        context, Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
        context, Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /*check gps is enable */
    val enabled = isLocationEnabled(context)

    when {
        !permissionCheck -> {
            checkMultiplePermissions()
            setCheckPermissions?.invoke()
            return false
        }

        enabled -> {
            return true
        }

        else -> {
            // gps service not enabled
            val locationRequest = LocationRequest.create()
            // Asking for high accuracy makes the settings check require the device mode that
            // satisfies it, which may need a resolution even when some provider is on.
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder =
                LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
            val client: SettingsClient = LocationServices.getSettingsClient(context)
            val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
            task.addOnCompleteListener { it ->
                try {
                    // getResult rethrows a task failure as ApiException; on success the settings
                    // already satisfy the request and nothing further happens.
                    it.getResult(ApiException::class.java)
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        // Only RESOLUTION_REQUIRED is handled; any other status code is dropped
                        // without notifying the caller.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                            try {
                                // Cast to a resolvable exception.
                                val resolvable: ResolvableApiException =
                                    exception as ResolvableApiException
                                // Hand the resolution to the caller, which shows the dialog.
                                val intentSenderRequest = IntentSenderRequest.Builder(
                                    resolvable.resolution
                                ).build()
                                // The IntentSenderRequest is the input an intent-sender result
                                // launcher takes, so the caller decides how the dialog is shown
                                // and handles its result.
                                resolutionForResult(intentSenderRequest)

                            } catch (e: IntentSender.SendIntentException) {
                                // Ignore the error.
                            } catch (e: ClassCastException) {
                                // Ignore, should be an impossible error.
                            }
                    }
                }
            }


            // Returned before the completion listener runs, so the caller learns the settings
            // outcome only through resolutionForResult.
            return false
        }
    }
}
