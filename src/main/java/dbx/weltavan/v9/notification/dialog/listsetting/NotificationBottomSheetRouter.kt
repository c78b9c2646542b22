/*
 * Performs navigation through a nullable fragment reference; once unregister clears it, dismissing
 * and launching do nothing.
 */
package dbx.weltavan.v9.notification.dialog.listsetting

import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.v9.notification.setting.NoticeSettingActivity

class NotificationBottomSheetRouter(
    var fragment: Fragment?,
) : NotificationBottomSheetContract.Router {

    override fun unregister() {
        fragment = null
    }

    /**
     * Dismisses only a BottomSheetDialogFragment; allowing state loss lets it run after the state
     * is saved.
     */
    override fun dismissDialog() {
        (fragment as? BottomSheetDialogFragment)?.dismissAllowingStateLoss()
    }

    override fun launchNoticeSettintPage() {
        fragment?.context?.let {
            NoticeSettingActivity.launch(it)
        }
    }
}
