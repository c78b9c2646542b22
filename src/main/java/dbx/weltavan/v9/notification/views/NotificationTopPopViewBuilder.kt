/*
 * Shows a notification banner over an activity through one shared popup builder. The three public
 * builders differ only in the layout type, image and click handling they pass to buildPopView.
 * buildPopView waits one second, then shows the view and fills in its content. Because every call
 * shares popView, dismiss closes whichever banner it currently holds.
 */
package dbx.weltavan.v9.notification.views

import android.app.Activity
import dbx.weltavan.v9.base.widget.WeltaVanPopupViewBuilder
import dbx.weltavan.v9.notification.views.NotificationTopViewType.TEXT
import dbx.weltavan.v9.notification.views.NotificationTopViewType.TEXT_AND_BUTTON
import dbx.weltavan.v9.notification.views.NotificationTopViewType.TEXT_AND_ICON

object NotificationTopPopViewBuilder {
    val popView = WeltaVanPopupViewBuilder()

    fun buildWithButton(activity: Activity, title: String, content: String, category: Int?, clickCallback: (() -> Unit)) {
        buildPopView(NotificationTopView(activity), activity, title, content, null, clickCallback, TEXT_AND_BUTTON, category)
    }

    fun buildOnlyText(activity: Activity, title: String, content: String, category: Int? = null) {
        buildPopView(NotificationTopView(activity), activity, title, content, null, null, TEXT, category)
    }

    fun buildWithImage(activity: Activity, title: String, content: String, imageURL: String, clickCallback: (() -> Unit)) {
        val notificationTopView = NotificationTopView(activity).apply {
            // The image variant closes the banner before running the caller's callback, whereas
            // the button variant passes its callback through without dismissing.
            setClickCallback {
                dismiss()
                clickCallback.invoke()
            }
        }
        buildPopView(notificationTopView, activity, title, content, imageURL, null, TEXT_AND_ICON, null)
    }

    private fun buildPopView(view: NotificationTopView, activity: Activity, title: String, content: String, imageURL: String?, clickCallback: (() -> Unit)?, notificationTopViewType: NotificationTopViewType, category: Int?): Boolean {
        // Delayed by 1000 ms on the decor view's handler. The content is set after show, so the
        // title and layout are applied to a view that is already displayed.
        activity.window.decorView.postDelayed({
            popView.show(activity, view, -1)
            view.setCloseCallBack{ dismiss() }
            view.setTopViewLayoutInfo(title, content, notificationTopViewType, imageURL, category) {
                clickCallback?.invoke()
            }
        }, 1000)
        return true
    }


    fun dismiss() {
        popView.dismiss()
    }
}
