/*
 * A navigation icon that supplies the notification drawable and, when tapped, calls
 * NotificationV9Activity.launch with its context before logging the list-click analytics event.
 */
package dbx.weltavan.v9.notification.views

import android.content.Context
import android.util.AttributeSet
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNotificationListClicked
import dbx.weltavan.v9.base.widget.WeltaVanV9IconView
import dbx.weltavan.v9.notification.main.NotificationV9Activity

class NotificationIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WeltaVanV9IconView(context, attrs, defStyleAttr) {

    override fun getImageDrawableId(): Int {
       return R.drawable.btn_nav_notification
    }

    override fun clickAction() {
        NotificationV9Activity.launch(context)
        setMixpanelEventForNotificationListClicked()
    }
}
