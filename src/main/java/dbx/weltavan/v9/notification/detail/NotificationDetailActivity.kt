/*
 * Hosts the notification detail screen. launch packs an announcement object into the intent under
 * NOTIFICATION_DATA, and initView forwards the whole extras bundle as the arguments of
 * NotificationDetailFragment, placed in the notificationDetailFragment container.
 */
package dbx.weltavan.v9.notification.detail

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.model.api_object.AnnouncementNotificationInfoObj

class NotificationDetailActivity : BaseActivity() {

    override fun getContentViewLayout(): Int? {
        return R.layout.activity_notification_detail
    }

    override fun initView() {
        val extras = intent.extras
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of the fragment not being restored from that state.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.notificationDetailFragment, NotificationDetailFragment::class.java, extras
            )
            .commitAllowingStateLoss()
    }

    companion object {
        fun launch(
            context: Context,
            announcementInfoObj: AnnouncementNotificationInfoObj
        ) {
            val intent = Intent()
            intent.setClass(context, NotificationDetailActivity::class.java)
            // If an instance already exists in the task, the activities above it are cleared and
            // that instance receives the intent instead of a new detail page being created.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val bundle = bundleOf("NOTIFICATION_DATA" to announcementInfoObj)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
