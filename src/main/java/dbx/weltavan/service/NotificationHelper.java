/*
 * Wraps a Context to build and post app notifications and to open the system notification settings
 * screens. On Android O and later the constructor creates the notification channel that
 * getNotification's builders post to. getNotification returns a builder that callers can adjust
 * before passing it to notify. The NotificationManager is fetched lazily and cached.
 */
package dbx.weltavan.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import dbx.weltavan.R;

@Deprecated
public class NotificationHelper extends ContextWrapper {

    private NotificationManager mNotificationManager;
    /**
     * Channel id every builder from getNotification uses on Android O and later.
     */
    public static final String CHANNEL_ID = "TAIWAN_TAXI";
    private static final String CHANNEL_NAME = "TAIWAN_TAXI_55688";

    public NotificationHelper(Context base) {
        super(base);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channels only exist from Android O. Creating one with an existing id does not add a
            // duplicate, so building many helpers is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            getNotificationManager().createNotificationChannel(channel);
        }

    }

    public NotificationCompat.Builder getNotification(Intent intent, String title, String body) {

        NotificationCompat.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(this);
            // Before channels, importance is set per notification through its priority.
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_small_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(this, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return builder;

    }

    public void notify(int id, NotificationCompat.Builder builder) {
        if (getNotificationManager() != null) {
            getNotificationManager().notify(id, builder.build());
        }
    }

    public void openChannelSetting(String channel_id) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel_id);
        // Starts the settings screen only when some activity resolves the intent, so devices
        // without it don't throw ActivityNotFoundException.
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                != null) {
            startActivity(intent);
        }
    }

    public void openNotificationSetting() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                != null) {
            startActivity(intent);
        }
    }

    /**
     * Cached after the first lookup; notify also tolerates a null result.
     */
    public NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }
}
