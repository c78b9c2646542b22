/*
 * PermissionRequest handed to the select-photo rationale: proceed re-requests storage under
 * REQUEST_SELECTPHOTO and cancel reports a denial.
 */
package dbx.weltavan.v9.mine.profile

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class ProfileV9FragmentSelectPhotoPermissionRequest(target: ProfileV9Fragment) : PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the fragment alive; both methods just
     * return once it is gone.
     */
    private val weakTarget: WeakReference<ProfileV9Fragment>

    init {
        this.weakTarget = WeakReference(target)
    }

    override fun proceed() {
        val target = this.weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO)
    }

    override fun cancel() {
        val target = this.weakTarget.get() ?: return
        target.onDeniedSelectPhoto()
    }
}
