/*
 * Closes the held fragment's activity; after unregister clears the fragment, finish does nothing.
 */
package dbx.weltavan.v9.notification.setting

import androidx.fragment.app.Fragment

class NoticeSettingRouter(var fragment: Fragment?) : NoticeSettingContract.Router {

    override fun finish() {
        this.fragment?.activity?.finish()
    }

    override fun unregister() {
        this.fragment = null
    }
}
