/*
 * Launches permission prompts and system prompts from fragments through launchers.
 * checkMultiplePermissions records the rationale state first and then launches the shared request,
 * so locationPermissionRequestState reflects the moment before the dialog. checkPermission is one
 * global, so whichever page set it last receives the result. A null launcher makes a request do
 * nothing.
 */
package dbx.weltavan.v9.base.common.extension

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment

/** The permission request of the page that is shown; each map page registers its own. */
var checkPermission: ActivityResultLauncher<Array<String>>? = null

/**
 * "location_explained" once the user has declined location and been told why: a later denial
 * without a rationale then means "don't ask again", and the pages point to the settings instead.
 */
var locationPermissionRequestState: String? = null

/** Notes, before asking, whether the system would explain the location request again. */
fun Fragment.locationPermissionsState(vararg permissions: String) {
    // Nothing here clears the state, so a call in which no permission needs a rationale leaves the
    // earlier value as it was.
    if (permissions.any { shouldShowRequestPermissionRationale(it) }) {
        locationPermissionRequestState = "location_explained"
    }
}

/** Asks for [permissions] through the shown page's request. */
fun Fragment.checkMultiplePermissions(vararg permissions: String) {
    locationPermissionsState(*permissions)
    checkPermission?.launch(arrayOf(*permissions))
}

@JvmName("checkMultiplePermissionsOf")
fun checkMultiplePermissions(fragment: Fragment, vararg permissions: String) =
    fragment.checkMultiplePermissions(*permissions)

/** Shows the system's prompt (e.g. to turn location on) through [launcher]. */
fun Fragment.checkResultLauncher(
    launcher: ActivityResultLauncher<IntentSenderRequest>?,
    request: IntentSenderRequest
) {
    // isAdded keeps a fragment that has left its activity from launching the prompt.
    if (isAdded) launcher?.launch(request)
}

@JvmName("checkResultLauncherOf")
fun checkResultLauncher(
    fragment: Fragment,
    launcher: ActivityResultLauncher<IntentSenderRequest>?,
    request: IntentSenderRequest
) = fragment.checkResultLauncher(launcher, request)
