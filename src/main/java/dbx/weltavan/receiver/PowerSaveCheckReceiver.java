/*
 * Re-broadcasts the device's power-save state whenever the system reports a power-save change or
 * low battery. It also does so when selected system settings change. onReceive saves the context
 * and a PowerManagerHelper into fields that sendPowerSavingStatus reads. The first broadcast also
 * registers a settings observer, which calls back into that same receiver instance.
 */
package dbx.weltavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import dbx.weltavan.bus.PowerSaveUpdateIntent;
import dbx.weltavan.helper.PowerManagerHelper;

public class PowerSaveCheckReceiver extends BroadcastReceiver {

    public static final String ACTION_POWER_SAVE_CHECK = "ACTION_POWER_SAVE_CHECK";
    private Context mCtx = null;
    private PowerManagerHelper mPowerManagerHelper = null;
    /**
     * Static, so the observer is registered at most once per process, using the context of the
     * first receiver that ran.
     */
    private static boolean sObserverRegistered = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        mCtx = context;
        mPowerManagerHelper = PowerManagerHelper.getInstance(mCtx);

        String action = intent.getAction();
        // Runs on every broadcast, whatever the action, and registers the content observer only
        // once.
        init();

        if (action.equals(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED) ||
                action.equals(Intent.ACTION_BATTERY_LOW)) {
            sendPowerSavingStatus();
        }
    }

    private void init() {
        if (sObserverRegistered) {
            return;
        }
        sObserverRegistered = true;
        // Watches every system setting, because descendants are included. Each change is filtered
        // by name in onChange.
        mCtx.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                new ContentObserver(null) {

                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        super.onChange(selfChange, uri);
                        String path = uri.getPath();
                        if (path == null) {
                            return;
                        }
                        // Keeps the last path segment as the setting name; for
                        // "/system/psm_switch" that gives "psm_switch".
                        String str = path.substring(
                                path.lastIndexOf("/") + 1,
                                path.length());

                        if (str.equals("user_powersaver_enable") ||
                                str.equals("psm_switch") ||
                                str.equals("powersaving_switch")) {

                            sendPowerSavingStatus();
                        }
                    }
                });
    }

    /**
     * Sends a PowerSaveUpdateIntent carrying the helper's current power-save flag through the
     * stored context.
     */
    private void sendPowerSavingStatus() {

        PowerSaveUpdateIntent intent = new PowerSaveUpdateIntent();
        intent.setIsPowerSaveOn(mPowerManagerHelper.isPowerSaveOn());
        mCtx.sendBroadcast(intent);
    }
}
