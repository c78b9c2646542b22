/*
 * Activity that hosts NotificationV9Fragment and passes its launch extras through unchanged as the
 * fragment's arguments.
 */
package dbx.weltavan.v9.notification.main

import android.content.Context
import android.content.Intent

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity

class NotificationV9Activity : BaseActivity() {

    override fun getContentViewLayout(): Int? = R.layout.activity_notification_v9

    override fun initView() {
        val intent = intent
        val extras = intent.extras
        // If there are no extras, the fragment gets null arguments; commitAllowingStateLoss lets
        // the commit run even after state is saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.notificationV9Fragment, NotificationV9Fragment::class.java, extras)
            .commitAllowingStateLoss()
    }

    companion object {

        fun launch(context: Context, category: Int? = null) {
            val intent = Intent(context, NotificationV9Activity::class.java)
            // An existing instance is reused and the activities above it are cleared, instead of
            // stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            category?.let {
                intent.putExtra(NotificationV9Fragment.NOTIFICATION_TYPE_KEY, it)
            }
            context.startActivity(intent)
        }
    }
}
