/*
 * Shows one notification per booking-start alarm. The text comes from the alarm's time extra, and
 * a tap opens LoginActivity with CLEAR_TOP.
 */
package dbx.weltavan.v9.notification.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.EXTRA_KEY_MSG
import dbx.weltavan.v9.base.util.EXTRA_KEY_TIME
import dbx.weltavan.v9.base.util.EXTRA_VAL_BOOKING_START
import dbx.weltavan.v9.base.util.generateIntNumerical
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.notification.views.NotificationHelper

/**
 * The reminder before a booked ride: BookingAlarmV9Util sets an alarm 60 and 15 minutes before
 * it, and this shows the notification whose text is the alarm's "time" extra. Tapping it opens
 * the app.
 */
class BookingReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other msg is ignored.
        if (intent.getStringExtra(EXTRA_KEY_MSG) != EXTRA_VAL_BOOKING_START) return

        val time = intent.getStringExtra(EXTRA_KEY_TIME)
        // The same number serves as the PendingIntent request code and the notification id.
        val notificationId = generateIntNumerical()
        val openAppIntent = PendingIntent.getActivity(
            context,
            notificationId,
            Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationHelper = NotificationHelper(context)
        notificationHelper.notify(
            notificationId,
            notificationHelper.getNotification(
                openAppIntent,
                context.getString(R.string.booking_start_dialog_title),
                time
            )
        )
    }
}
