/*
 * Carries a power-save on/off flag under a fixed action. There is no getter, so receivers read
 * EXTRA_KEY_IS_POWER_SAVE_ON with getBooleanExtra and choose their own default.
 */
package dbx.weltavan.bus;

import android.content.Intent;

public class PowerSaveUpdateIntent extends Intent {
    public static final String ACTION = "ACTION_POWER_SAVE_UPDATE";
    public static final String EXTRA_KEY_IS_POWER_SAVE_ON = "EXTRA_KEY_IS_POWER_SAVE_ON";

    public PowerSaveUpdateIntent() {
        super();
        setAction(ACTION);
    }

    public void setIsPowerSaveOn(boolean isPowerSaveOn) {
        putExtra(EXTRA_KEY_IS_POWER_SAVE_ON, isPowerSaveOn);
    }

}
