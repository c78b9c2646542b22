/*
 * Receives GCM broadcasts and turns each data message into a local notification. Send-error and
 * deleted types are only logged, and an intent whose extras are empty does nothing. For a data
 * message it picks the icon and title from the CarID resource, chooses Main or Intro as the tap
 * target by inspecting running tasks, forwards the srv and msg extras, and hands everything to
 * GCMMessage.sendLocalNotification along with the push id cut from srv.
 */
package dbx.weltavan.GCM;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dbx.weltavan.Intro;
import dbx.weltavan.Main;
import dbx.weltavan.R;

import java.util.Iterator;
import java.util.List;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    /**
     * Every push uses this same id, so a new notification replaces the previous one instead of
     * stacking.
     */
    public static final int NOTIFICATION_ID = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);

        // Each branch tests the message type GCM reports; any other type falls through with only
        // the result code set.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Log.i(this.getClass() + " GCM ERROR", extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Log.i(this.getClass() + " GCM DELETE", extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Log.i(this.getClass() + " GCM MESSAGE", extras.toString());
                Intent notificationIntent = null;
                int Icon;
                String Title;
                String Id;
                // CarID 1 gives the icon and app_name; any other value gives city_icon and
                // app_name1.
                if (context.getResources().getInteger(R.integer.CarID) == 1) {
                    Icon = R.drawable.icon;
                    Title = context.getString(R.string.app_name);
                } else {
                    Icon = R.drawable.city_icon;
                    Title = context.getString(R.string.app_name1);
                }
                String packageName;
                String className;
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Looks at up to 30 running tasks.
                List lists = am.getRunningTasks(30);
                Iterator iers = lists.iterator();
                // Every task overwrites notificationIntent, so only the last task listed decides:
                // Main when that task's top activity is in this package and its base activity is
                // Main, Intro otherwise.
                while (iers.hasNext()) {
                    ActivityManager.RunningTaskInfo info = (ActivityManager.RunningTaskInfo) iers.next();
                    packageName = info.topActivity.getPackageName();
                    className = info.baseActivity.getClassName();
                    if (packageName.equals(context.getPackageName()) && className.equals(Main.class.getName())) {
                        notificationIntent = new Intent(context, Main.class);
                    } else {
                        notificationIntent = new Intent(context, Intro.class);
                    }
                }
                // An empty task list leaves the intent null, so Intro is the default target.
                if (notificationIntent == null) {
                    notificationIntent = new Intent(context, Intro.class);
                }
                // srv is forwarded under the key "function" and msg under "SendReciveMsg" for the
                // opened activity to read.
                Bundle b = new Bundle();
                b.putString("function", extras.getString("srv"));
                b.putString("SendReciveMsg", extras.getString("msg"));
                notificationIntent.putExtras(b);
                // If the target activity is already in the task, activities above it are cleared
                // and the existing instance receives this intent instead of a new one being
                // created.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                // the push id is the part of "srv" after its last underscore
                if (extras.getString("srv") == null) {
                    Id = "0";
                } else {
                    // Example: srv "news_42" gives "42"; with no underscore lastIndexOf gives -1,
                    // so substring(0) keeps the whole string, e.g. "17".
                    Id = extras.getString("srv").substring(extras.getString("srv").lastIndexOf("_") + 1);
                }
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so
                // tapping opens the activity with this push's extras, not those of an older one.
                GCMMessage
                        .sendLocalNotification(
                                context,
                                NOTIFICATION_ID,
                                Icon,
                                Title,
                                extras.getString("msg"),
                                "www.app-info.example",
                                true,
                                PendingIntent.getActivity(context, 0,
                                        notificationIntent,
                                        PendingIntent.FLAG_CANCEL_CURRENT),
                                Id);
            }
        }
        // Marks the ordered broadcast as handled.
        setResultCode(Activity.RESULT_OK);
    }
}
