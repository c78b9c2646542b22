/*
 * Same pattern for take-photo: proceed requests camera and storage under REQUEST_TAKEPHOTO, cancel
 * calls onDeniedTakePhoto, and both do nothing once the weakly held fragment has been collected.
 */
package dbx.weltavan.v9.mine.profile

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class ProfileV9FragmentTakePhotoPermissionRequest(target: ProfileV9Fragment) : PermissionRequest {
    private val weakTarget: WeakReference<ProfileV9Fragment>

    init {
        this.weakTarget = WeakReference(target)
    }

    override fun proceed() {
        val target = this.weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
    }

    override fun cancel() {
        val target = this.weakTarget.get() ?: return
        target.onDeniedTakePhoto()
    }
}
