/*
 * Builds one of three intent shapes, picked by constructor. The first is addressed to
 * LocationUpdateService and carries three boolean flags. The second has the location-updated
 * action, is addressed to BackgroundEventReceiver, and has no extras. The third has only the
 * location-enabled action and flag and no target component.
 */
package dbx.weltavan.bus;

import android.content.Context;
import android.content.Intent;

import dbx.weltavan.receiver.BackgroundEventReceiver;
import dbx.weltavan.service.LocationUpdateService;

public class LocationUpdateIntent extends Intent {

    public static final String ACTION_LOCATION_UPDATED = "ACTION_LOCATION_UPDATE";
    public static final String ACTION_IS_LOCATION_ENABLED = "ACTION_IS_LOCATION_ENABLED";

    public static final String EXTRA_KEY_IS_LOCATION_ENABLED = "EXTRA_KEY_IS_LOCATION_ENABLED";

    public static final String EXTRA_KEY_IS_NEED_BROADCAST_LOC = "EXTRA_KEY_IS_NEED_BROADCAST_LOC";
    public static final String EXTRA_KEY_IS_NEED_UPLOAD_LOC_STATUS = "EXTRA_KEY_IS_NEED_UPLOAD_LOC_STATUS";
    public static final String EXTRA_KEY_IS_FIRST_LAUNCH_CASE = "EXTRA_KEY_IS_FIRST_LAUNCH_CASE";


    public LocationUpdateIntent(Context context, boolean isNeedBroadcastLoc, boolean isNeedUploadLocStatus, boolean isFirstLaunchCase) {
        super();
        // No action is set on this form, so delivery depends on the explicit class alone.
        setClass(context, LocationUpdateService.class);
        putExtra(EXTRA_KEY_IS_NEED_BROADCAST_LOC, isNeedBroadcastLoc);
        putExtra(EXTRA_KEY_IS_NEED_UPLOAD_LOC_STATUS, isNeedUploadLocStatus);
        putExtra(EXTRA_KEY_IS_FIRST_LAUNCH_CASE, isFirstLaunchCase);
    }

    public LocationUpdateIntent(Context context) {
        super();
        setAction(ACTION_LOCATION_UPDATED);
        setClass(context, BackgroundEventReceiver.class);
    }

    public LocationUpdateIntent(Context context, boolean isLocationEnabled) {
        super();
        // No class is set, so this intent is implicit and is matched only by its
        // ACTION_IS_LOCATION_ENABLED action.
        setAction(ACTION_IS_LOCATION_ENABLED);
        putExtra(EXTRA_KEY_IS_LOCATION_ENABLED, isLocationEnabled);
    }

}
