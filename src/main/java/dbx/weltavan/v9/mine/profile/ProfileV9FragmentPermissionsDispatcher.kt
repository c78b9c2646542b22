/*
 * Runtime permission handling for ProfileV9Fragment. Each ...WithPermissionCheck runs its action
 * at once when all its permissions are held, shows a rationale wrapped in a PermissionRequest when
 * the system asks for one, or else requests them under its own code. onRequestPermissionsResult
 * routes the answer back by that code.
 */
@file:JvmName("ProfileV9FragmentPermissionsDispatcher")

package dbx.weltavan.v9.mine.profile

import android.content.Context

import androidx.fragment.app.Fragment

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * The two request codes must differ, because onRequestPermissionsResult tells the flows apart only
 * by them.
 */
internal const val REQUEST_TAKEPHOTO = 6

internal val PERMISSION_TAKEPHOTO = arrayOf(
        "android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE")

internal const val REQUEST_SELECTPHOTO = 5

/**
 * Select-photo needs only storage, while take-photo needs camera and storage together.
 */
internal val PERMISSION_SELECTPHOTO = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE")

fun ProfileV9Fragment.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity as Context, *PERMISSION_TAKEPHOTO)) {
        takePhoto()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this as Fragment, *PERMISSION_TAKEPHOTO)) {
        onShowRationaleTakePhoto(ProfileV9FragmentTakePhotoPermissionRequest(this) as PermissionRequest)
    } else {
        requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
    }
}

fun ProfileV9Fragment.selectPhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity as Context, *PERMISSION_SELECTPHOTO)) {
        selectPhoto()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this as Fragment, *PERMISSION_SELECTPHOTO)) {
        onShowRationaleSelectPhoto(ProfileV9FragmentSelectPhotoPermissionRequest(this) as PermissionRequest)
    } else {
        requestPermissions(PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO)
    }

}

fun ProfileV9Fragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // verifyPermissions is true only when every result is granted; for example, camera granted
        // with storage denied takes the denial branch.
        REQUEST_TAKEPHOTO -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            takePhoto()
        } else {
            // After a denial, no rationale means the user chose not to be asked again, so the
            // never-ask handler runs; otherwise it is a plain denial. Other request codes are
            // ignored.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this as Fragment, *PERMISSION_TAKEPHOTO)) {
                onNeverAskTakePhoto()
            } else {
                onDeniedTakePhoto()
            }
        }
        REQUEST_SELECTPHOTO -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            selectPhoto()
        } else {
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this as Fragment, *PERMISSION_SELECTPHOTO)) {
                onNeverAskSelectPhoto()
            } else {
                onDeniedSelectPhoto()
            }
        }
    }
}
