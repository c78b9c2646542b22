/*
 * Shows messages through one shared Toast, so new text replaces the current message rather than
 * stacking another. The first call fixes the context and duration, and later calls only swap the
 * text. The Toast is shown only while AndroidUtil.isActivityRunning is true for the package.
 */
package dbx.weltavan.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast = null;

    public static void showToast(Context context, String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        if (AndroidUtil.isActivityRunning(context.getPackageName(), context)) {
            toast.show();
        }
    }

    /**
     * An unknown id throws Resources.NotFoundException from getText before the shared Toast is
     * created or changed.
     */
    public static void showToast(Context context, int text, int duration) throws Resources.NotFoundException {
        if (toast == null) {
            toast = Toast.makeText(context, context.getResources().getText(text), duration);
        } else {
            toast.setText(context.getResources().getText(text));
        }
        if (AndroidUtil.isActivityRunning(context.getPackageName(), context)) {
            toast.show();
        }
    }
}
