/*
 * Reacts on CallCarMapFragment to the result of a multi-permission location request. When every
 * permission was granted, it enables the map's location layer if permission checks are on and GPS
 * is available. Otherwise it splits the refused permissions by whether Android would still show a
 * rationale. Depending on those groups, the service type, the stored request state and whether the
 * location button started the request, it shows a GPS toast or the never-ask dialog.
 */
package dbx.weltavan.v9.car

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import dbx.weltavan.R
import dbx.weltavan.v9.base.common.extension.locationPermissionRequestState

private const val DENIED = "denied"
private const val EXPLAINED = "explained"

// 用於定位權限返回後的處理
class InitViewPermissionResultCallback(private val requestingFragment: Fragment, private val callCarMapFragment: CallCarMapFragment, fragment2: CallCarMapFragment, fragment3: CallCarMapFragment, private val view: View) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // An empty map, as delivered when the request is interrupted, causes no action at all.
        if (result.isNotEmpty()) {
            // Keys whose value is false, i.e. the permissions the user did not grant.
            val deniedList = result.filterValues { !it }
                .keys
                .toList()

            if (deniedList.isNotEmpty()) {
                // permissions that still show a rationale are "denied", the others "explained"
                val groupedPermissions = deniedList.groupBy {
                    // After a refusal, shouldShowRequestPermissionRationale returns false once the
                    // user has chosen not to be asked again, so permanently refused permissions
                    // land in EXPLAINED.
                    if (requestingFragment.shouldShowRequestPermissionRationale(it)) DENIED else EXPLAINED
                }

                val neverList = groupedPermissions[DENIED]
                // A coarse refusal that the system can still ask about gets only a GPS toast, and
                // none for the designated-driver service.
                if (neverList != null && ACCESS_COARSE_LOCATION in neverList) {
                    if (!callCarMapFragment.isDesignatedDriverService()) {
                        callCarMapFragment.showToast(callCarMapFragment.getString(R.string.please_enable_gps))
                    }
                }

                val permissionList = groupedPermissions[EXPLAINED]
                if (permissionList != null) {
                    when {
                        // Taken if either location permission is in the group, but acting also
                        // needs the stored state to equal location_explained and coarse location
                        // to be present. Example: both refused permanently, state matches and the
                        // button was tapped, so showOnNeverAskTakeLocation appears.
                        null != permissionList.find { it == ACCESS_FINE_LOCATION } || null != permissionList.find { it == ACCESS_COARSE_LOCATION } -> {
                            val key = "location_explained"
                            if (locationPermissionRequestState == key) {
                                if (permissionList.find { it == ACCESS_COARSE_LOCATION } != null) {
                                    if (callCarMapFragment.isClickLocationButton) {
                                        callCarMapFragment.permissionDialog.showOnNeverAskTakeLocation(
                                            view.context,
                                            callCarMapFragment.parentFragmentManager
                                        )
                                        // Cleared so a later result without a button tap takes the
                                        // toast path instead.
                                        callCarMapFragment.isClickLocationButton = false
                                    } else {
                                        // The toast is suppressed for the moving and
                                        // designated-driver services.
                                        if (!callCarMapFragment.isMovingService() && !callCarMapFragment.isDesignatedDriverService()) {
                                            callCarMapFragment.showToast(callCarMapFragment.getString(R.string.please_enable_gps))
                                        }
                                    }
                                }
                            }
                        }

                        null != permissionList.find { it == ACCESS_COARSE_LOCATION } -> {
                            if (callCarMapFragment.isClickLocationButton) {
                                callCarMapFragment.permissionDialog.showOnNeverAskTakeLocation(
                                    view.context,
                                    callCarMapFragment.parentFragmentManager
                                )
                                callCarMapFragment.isClickLocationButton = false
                            } else {
                                if (!callCarMapFragment.isMovingService() && !callCarMapFragment.isDesignatedDriverService()) {
                                    callCarMapFragment.showToast(callCarMapFragment.getString(R.string.please_enable_gps))
                                }
                            }
                        }

                    }

                }

            } else {
                // Reached only when every requested permission was granted.
                if (callCarMapFragment.isCheckPermissions) {
                    if (callCarMapFragment.checkGPSService()) {
                        callCarMapFragment.setMapLocationEnabled(true)
                    }
                }
            }
        }
    }
}
