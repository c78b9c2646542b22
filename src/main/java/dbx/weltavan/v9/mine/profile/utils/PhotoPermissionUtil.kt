/*
 * Asks for camera permission through a Fragment, sorts the result into granted, denied, explained
 * or cancelled callbacks, and checks the camera or photo-storage permission sets. Callbacks are
 * stored in fields by requestCameraPermission and read later by onPermissionResult when the
 * launcher returns. Because of this, only the callbacks from the latest request are fired. The
 * launcher is registered while the object is built, so it must be constructed before the fragment
 * starts, as the Activity Result API requires.
 */
package dbx.weltavan.v9.mine.profile.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PhotoPermissionUtil(private val fragment: Fragment) {

    private var allGranted: () -> Unit = {}
    /**
     * Receives the refused permissions for which the system would show a rationale.
     */
    private var denied: (permissions: List<String>) -> Unit = {}
    /**
     * Receives the refused permissions for which the system would not show a rationale.
     */
    private var explained: (permissions: List<String>) -> Unit = {}
    private var cancelled: () -> Unit = {}

    private val takePhotoPermission: Array<String> = arrayOf(android.Manifest.permission.CAMERA)
    /**
     * Android 13 and later uses READ_MEDIA_IMAGES; older versions use the two external storage
     * permissions instead.
     */
    private val selectPhotoPermission: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private val checkPermission: ActivityResultLauncher<Array<String>> = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        onPermissionResult(result)
    }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // An empty result map means the request ended with no answer, for example when it was
        // interrupted, so it is treated as a cancel.
        if (result.isEmpty()) {
            // cancelled
            cancelled.invoke()
            return
        }

        // collection not is granted permissions
        result.filter { !it.value }
            .keys
            .toList()
            .let { permissions ->
                if (permissions.isNotEmpty()) {
                    // 有未取得的權限
                    permissions
                        .groupBy { if (fragment.shouldShowRequestPermissionRationale(it)) DENIED else EXPLAINED }
                        .let {
                            // Both callbacks may fire for one result, one for each group present.
                            // For example, a request for camera plus storage refused with
                            // rationale for camera only sends camera to denied and storage to
                            // explained.
                            it[DENIED]?.let { permission -> denied.invoke(permission) }
                            it[EXPLAINED]?.let { permission -> explained.invoke(permission) }
                        }
                } else {
                    // Reached only when every entry in the result map is true.
                    allGranted.invoke()
                }
            }
    }

    /**
     * request camera permissions
     */
    fun requestCameraPermission(
        allGranted: () -> Unit = {},
        denied: (permissions: List<String>) -> Unit = {},
        explained: (permissions: List<String>) -> Unit = {},
        cancelled: () -> Unit = {}) {
        this.allGranted = allGranted
        this.denied = denied
        this.explained = explained
        this.cancelled = cancelled

        // The result arrives asynchronously through checkPermission, which calls
        // onPermissionResult.
        checkPermission.launch(takePhotoPermission)
    }

    /**
     * check request camera permission explained
     */
    fun shouldShowRequestPermissionRationale() : Boolean = checkShowRequestPermissionRationale(takePhotoPermission)

    /**
     * check request storage permission explained
     */
    fun shouldShowRequestPermissionRationaleStorage() : Boolean = checkShowRequestPermissionRationale(selectPhotoPermission)

    /**
     * Returns true if any one permission in the set would show a rationale, and false for an empty
     * set.
     */
    private fun checkShowRequestPermissionRationale(permissions: Array<String>) : Boolean{
        permissions.forEach { permission->
            if(fragment.shouldShowRequestPermissionRationale(permission))return true
        }

        return false
    }

    /**
     * check camera permission is granted (all granted)
     */
    fun isCameraPermissionsGranted() : Boolean = checkPermissionsIsGranted(takePhotoPermission)

    /**
     * Requires every permission in the set to be granted, and returns false when the fragment is
     * not attached to a context.
     */
    private fun checkPermissionsIsGranted(permissions: Array<String>) : Boolean = fragment.context?.let { context: Context ->
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return@let false
            }
        }

        return@let true
    } ?: false

    companion object{
        /**
         * These are only grouping keys used by onPermissionResult and are never shown to the user.
         */
        private const val DENIED = "denied"
        private const val EXPLAINED = "explained"
    }
}
