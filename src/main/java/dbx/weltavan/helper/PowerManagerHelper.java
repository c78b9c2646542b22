/*
 * Reports whether battery saver is on. On API 23 and later it asks PowerManager; on older releases
 * it reads several system settings keys. The instance and the context of the first getInstance
 * call are cached, and later contexts are ignored.
 */
package dbx.weltavan.helper;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

public class PowerManagerHelper {
    private static PowerManagerHelper sInstance;

    private PowerManager mPowerManager;
    private Context mCtx;

    private PowerManagerHelper(Context context) {
        mCtx = context;
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public static PowerManagerHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PowerManagerHelper(context);
        }
        return sInstance;
    }

    public boolean isPowerSaveOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return mPowerManager.isPowerSaveMode();
        // Older devices: fall back to vendor-specific system settings
        if (getBooleanSetting(mCtx, "user_powersaver_enable"))
            return true;

        // psm_switch counts only when powersaving_switch is missing or empty; otherwise
        // powersaving_switch alone decides. Example: powersaving_switch unset and psm_switch "1"
        // gives true; powersaving_switch "0" and psm_switch "1" gives false.
        boolean isPowerSaveMode = TextUtils.isEmpty(android.provider.Settings.System.getString(mCtx.getContentResolver(), "powersaving_switch"))
                && getBooleanSetting(mCtx, "psm_switch");
        return isPowerSaveMode || getBooleanSetting(mCtx, "powersaving_switch");

    }


    /**
     * Only the exact string "1" reads as true; a missing key or any other value is false.
     */
    private boolean getBooleanSetting(Context context, String key) {
        String value = android.provider.Settings.System.getString(context.getContentResolver(), key);
        return value != null && value.equals("1");
    }
}
