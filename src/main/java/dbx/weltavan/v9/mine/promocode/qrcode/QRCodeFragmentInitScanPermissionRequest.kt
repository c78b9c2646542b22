/*
 * Handed to the fragment's rationale callback, so that the user's answer either re-issues the
 * camera request or reports a denial. The fragment is held weakly, so both calls do nothing once
 * it has been collected.
 */
package dbx.weltavan.v9.mine.promocode.qrcode

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class QRCodeFragmentInitScanPermissionRequest(target: QRCodeFragment) : PermissionRequest {
    private val weakTarget: WeakReference<QRCodeFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_INITSCAN, REQUEST_INITSCAN)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
