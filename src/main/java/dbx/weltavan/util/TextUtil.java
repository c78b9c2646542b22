/*
 * Hides the soft keyboard in three ways: for a given EditText, for an EditText only when a touch
 * lands outside its on-screen box, or for a whole activity window. The EditText variants clear the
 * view's focus first, then ask InputMethodManager to hide input for that view's window token. The
 * activity variant uses the decor view's token instead, and nothing is kept between calls.
 */
package dbx.weltavan.util;

import android.app.Activity;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public  class TextUtil {
    //清除輸入框焦點並隱藏鍵盤
    public static void hideKeyboard(View v, Activity context) {
        // Any exception thrown inside, such as from the input service lookup, is printed and not
        // rethrown.
        try {
            // Views that are not EditText are ignored. Focus is cleared before hiding so the field
            // does not keep its cursor, and HIDE_NOT_ALWAYS leaves the keyboard up if it was shown
            // with SHOW_FORCED.
            if (v instanceof EditText) {
                int[] editTextLoc    = new int[2];
                int   editTextLocEnd = 0;
                int   editTextHeight = 0;
                v.getLocationInWindow(editTextLoc);
                editTextLocEnd = editTextLoc[0];
                editTextHeight = editTextLoc[1];
                int editTextWidth = v.getWidth();
                int h             = v.getHeight();
                v.clearFocus();
                IBinder wtoken = v.getWindowToken();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(wtoken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //點選輸入框以外的地方時，清除焦點並隱藏鍵盤
    public static void hideKeyboard(MotionEvent ev, View v, Activity context) {
        try {
            // From getLocationInWindow, editTextLocEnd ends up holding the field's left x and
            // editTextHeight its top y.
            if (v != null && v instanceof EditText) {
                int[] editTextLoc    = new int[2];
                int   editTextLocEnd = 0;
                int   editTextHeight = 0;
                v.getLocationInWindow(editTextLoc);
                editTextLocEnd = editTextLoc[0];
                editTextHeight = editTextLoc[1];
                int editTextWidth = v.getWidth();
                int h             = v.getHeight();

                // A touch beyond any edge of the field hides the keyboard. For a field at left 100
                // with width 200, a raw x of 350 exceeds 300 and triggers it, while a touch inside
                // leaves focus alone.
                if ((ev.getRawX() < editTextLocEnd || ev.getRawX() > editTextLocEnd
                        + editTextWidth || ev.getY() < editTextHeight
                        || ev.getRawY() > (editTextHeight + h))) {
                    v.clearFocus();
                    IBinder wtoken = v.getWindowToken();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(wtoken, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(Activity activity) {
        // A null activity or a missing input service makes this a no-op; the token comes from the
        // decor view, so no focused field is needed.
        if(activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }
}
