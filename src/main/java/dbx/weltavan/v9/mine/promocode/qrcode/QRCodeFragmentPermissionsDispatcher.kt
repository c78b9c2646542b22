/*
 * Gates the fragment's scan behind the CAMERA permission. initScanWithPermissionCheck scans at
 * once if the permission is held, shows a rationale first when the system advises one, and
 * otherwise asks directly. The fragment must forward its permission results to
 * onRequestPermissionsResult, which checks the request code to either start the scan or report the
 * denial.
 */
@file:JvmName("QRCodeFragmentPermissionsDispatcher")

package dbx.weltavan.v9.mine.promocode.qrcode

import android.Manifest

import permissions.dispatcher.PermissionUtils

/**
 * The same code is sent with the request and matched in onRequestPermissionsResult, so the two
 * must stay equal.
 */
internal const val REQUEST_INITSCAN = 7
internal val PERMISSION_INITSCAN = arrayOf(Manifest.permission.CAMERA)

fun QRCodeFragment.initScanWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_INITSCAN)) {
        initScan()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITSCAN)) {
        onPermissionRationale(QRCodeFragmentInitScanPermissionRequest(this))
    } else {
        requestPermissions(PERMISSION_INITSCAN, REQUEST_INITSCAN)
    }
}

fun QRCodeFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITSCAN -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initScan()
            } else {
                // After a refusal, a false rationale flag means the system will no longer show the
                // prompt, so this case is reported as never-ask-again rather than as a plain
                // denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITSCAN)) {
                    onNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
