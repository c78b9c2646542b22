/*
 * Handles the result of a multiple-permission request for the favor map fragment. Refused
 * permissions are split by whether the request fragment would still show a rationale. Each group
 * leads to a toast or, after a tap on the location button, a never-ask dialog. Every non-empty
 * result ends with onMapCreated. When nothing is refused, the persistent toast is cancelled and
 * GPS service is checked.
 */
package dbx.weltavan.v9.mine.favor.map

import android.Manifest

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

import dbx.weltavan.v9.base.common.extension.locationPermissionRequestState

class RequestMultiplePermissionsCallback(
    private val requestFragment: Fragment,
    private val favorMapFragment: FavorMapFragment,
    fragment2: FavorMapFragment,
    fragment3: FavorMapFragment,
    fragment4: FavorMapFragment,
) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // An empty result map leaves the fragment untouched.
        if (result.isNotEmpty()) {
            // Keeps only refused entries; for example {FINE: true, COARSE: false} gives [COARSE].
            val permissions = result.filterValues { !it }.keys.toList()
            if (permissions.isNotEmpty()) {
                // Permissions that still show a rationale are "denied", the rest "explained"
                val permissionsRationale = permissions.groupBy { requestFragment.shouldShowRequestPermissionRationale(it) }.mapKeys {
                    if (it.key) {
                        "denied"
                    } else {
                        "explained"
                    }
                }
                permissionsRationale["denied"]?.let {
                    favorMapFragment.checkLocationPermissionToast()
                    favorMapFragment.onMapCreated()
                }
                // Runs even after the "denied" branch, so when both groups exist the toast and
                // onMapCreated can each fire twice.
                permissionsRationale["explained"]?.let {
                    // With no location permission among the explained ones, a prior
                    // location-button tap opens the never-ask dialog once and clears the flag;
                    // otherwise a toast is shown.
                    if (!it.contains(Manifest.permission.ACCESS_FINE_LOCATION) && !it.contains(
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        if (favorMapFragment.isClickLocationButton) {
                            favorMapFragment.context?.let {
                                favorMapFragment.permissionDialog.showOnNeverAskTakeLocation(
                                    it, favorMapFragment.parentFragmentManager
                                )
                            }
                            favorMapFragment.isClickLocationButton = false
                        } else {
                            favorMapFragment.checkLocationPermissionToast()
                        }
                        favorMapFragment.onMapCreated()
                    } else if (locationPermissionRequestState == "location_explained") {
                        if (favorMapFragment.isClickLocationButton) {
                            favorMapFragment.context?.let {
                                favorMapFragment.permissionDialog.showOnNeverAskTakeLocation(
                                    it, favorMapFragment.parentFragmentManager
                                )
                            }
                            favorMapFragment.isClickLocationButton = false
                        } else {
                            favorMapFragment.checkLocationPermissionToast()
                        }
                        favorMapFragment.onMapCreated()
                    } else {
                        favorMapFragment.checkLocationPermissionToast()
                        favorMapFragment.onMapCreated()
                    }
                }
            } else {
                // Every permission was granted, so the reminder toast is dismissed before the map
                // is set up and GPS is checked.
                favorMapFragment.persistToast.cancelPersistToast()
                favorMapFragment.onMapCreated()
                favorMapFragment.checkGPSService()
            }
        }
    }

}
