/*
 * Shows a booking-start notification when it receives a broadcast whose "msg" extra is
 * "booking_start". The notification text comes from the "time" extra. Tapping the notification
 * sends a broadcast to NotificationReceiver.
 */
package dbx.weltavan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import dbx.weltavan.R;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.v9.notification.receiver.NotificationReceiver;

public class PlayReceiver extends BroadcastReceiver{
    private static final String CHANNEL_ID = "booking_start";

    @Override
    public void onReceive(Context context,  Intent intent) {
        Bundle bd = intent.getExtras();
        final String msg = bd.getString("msg");

        // Any other "msg" value, or none, is ignored.
        if (!StringUtil.isStrNullOrEmpty(msg) && msg.equals("booking_start")) {
            String time = bd.getString("time");
            Intent intentPlay = new Intent(context,NotificationReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for all these
            // notifications.
            PendingIntent pending = PendingIntent.getBroadcast(context, 0, intentPlay,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs on every matching broadcast. Re-creating an existing channel adds nothing,
                // so the channel exists before the builder posts to it.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.booking_start_dialog_title),
                        NotificationManager.IMPORTANCE_DEFAULT);
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
            Notification ntfy = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle(context.getString(R.string.booking_start_dialog_title))
                    .setContentText(time)
                    .setTicker("New Message Alert!")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pending).build();
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Fixed id 0, so a new booking-start notification replaces the previous one.
            notificationManager.notify(0, ntfy); //通知
        }

    }

}
