/*
 * Reads two stored user values through PreferencesManager.
 */
package dbx.weltavan.util;

import android.content.Context;

public class PreferencesHelper {

    public static String getAccount(Context context) {
        return PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class);
    }

    public static Integer getPaidType1(Context context) {
        // Returns null when the key was never stored, so callers can tell a missing pay type from
        // a stored one.
        if (!PreferencesManager.contains(context, PreferencesKey.USER_LAST_PAY_TYPE))
            return null;
        return PreferencesManager.get(context, PreferencesKey.USER_LAST_PAY_TYPE, Integer.class);
    }
}
