package dbx.weltavan.v9.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dbx.weltavan.v9.login.LoginActivity

const val FCM_INTENT = "FcmIntent"

/**
 * Tapping a push notification (or the booking-start one) lands here: the app opens at
 * LoginActivity with the tapped intent's action and extras ("messageEvent"), as the pending
 * intent of NotificationHelper.getPendingIntent does.
 */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val launchIntent = Intent(context, LoginActivity::class.java).apply {
            action = intent.action
            intent.extras?.let { putExtras(it) }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(launchIntent)
    }
}
