/*
 * Extension functions that surface chat and general notifications from a BaseActivity. Top pop-up
 * views appear only while the activity is resumed. Chat pushes become a regular system
 * notification when the app is in the foreground and a head-up one otherwise. Both paths build a
 * chat intent through NotificationHelper, then post it under a freshly generated id.
 */
package dbx.weltavan.v9.base.common.extension

import androidx.lifecycle.Lifecycle
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.observer.AppLifecycleObserver
import dbx.weltavan.v9.base.util.generateIntNumerical
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.notification.views.NotificationHelper
import dbx.weltavan.v9.notification.views.NotificationTopPopViewBuilder

fun BaseActivity.showNotificationTopPopView(
    titleString: String,
    message: String,
    imageURL: String,
    clickCallback: () -> Unit
) {
    // Skipped silently unless resumed, so no pop-up or click callback is set up for a paused or
    // stopped activity.
    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
        NotificationTopPopViewBuilder.buildWithImage(
            this,
            titleString,
            message,
            imageURL,
            clickCallback
        )
    }
}

fun BaseActivity.showTextChatRoomNotificationTopPopViewBuilderUI(
    titleString: String,
    message: String,
    notificationMessage: PushMsg,
) {

    // A null flag counts as background, so the head-up variant is used.
    if (AppLifecycleObserver.isAppEnterForeground == true) {
        showNotification(titleString, message, notificationMessage)
        return
    }
    showHeadUpNotification(titleString, message, notificationMessage)
}

fun BaseActivity.showHeadUpNotification(
    titleString: String,
    message: String,
    notificationMessage: PushMsg
) {

    val helper = NotificationHelper(this)
    // The same id is passed to the chat intent and to notify.
    val notificationId = generateIntNumerical()
    val intent = helper.getChatIntent(notificationMessage, notificationId)
    // No intent or no notification means nothing is posted.
    if (intent == null) return
    val notification = helper.getHeadUpNotification(intent, titleString, message) ?: return
    helper.notify(notificationId, notification)
}

fun BaseActivity.showNotification(
    titleString: String,
    message: String,
    notificationMessage: PushMsg
) {
    val helper = NotificationHelper(this)
    val notificationId = generateIntNumerical()
    val intent = helper.getChatIntent(notificationMessage, notificationId)
    if (intent == null) return
    val notification = helper.getNotification(intent, titleString, message) ?: return
    helper.notify(notificationId, notification)
}
