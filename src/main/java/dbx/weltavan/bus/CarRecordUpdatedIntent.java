/*
 * Carries only a fixed action and no extras; receivers match on the action string.
 */
package dbx.weltavan.bus;

import android.content.Intent;

public class CarRecordUpdatedIntent extends Intent {
    public static final String ACTION = "CAR_RECORD_UPDATED";

    public CarRecordUpdatedIntent() {
        super();
        setAction(ACTION);
    }
}
