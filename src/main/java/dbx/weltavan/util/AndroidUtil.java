/*
 * Reports whether the top activity of the most recent running task matches a class name, using the
 * deprecated ActivityManager.getRunningTasks with a limit of one.
 */
package dbx.weltavan.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AndroidUtil {
    @SuppressWarnings("deprecation")
    public static boolean isActivityRunning(String className, Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager
                .getRunningTasks(1);
        String topActivityName = (taskInfo != null) ? taskInfo.get(0).topActivity.toString()

                : null;
        // contains matches substrings, so "Main" gives true for a top activity named MainActivity.
        return (topActivityName != null) && topActivityName.contains(className);
    }
}
