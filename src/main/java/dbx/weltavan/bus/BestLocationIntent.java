/*
 * Carries one Location, which is Parcelable, as an extra under a public key, so receivers can read
 * it with or without this class.
 */
package dbx.weltavan.bus;

import android.content.Intent;
import android.location.Location;

public class BestLocationIntent extends Intent {
    public static final String ACTION = "ACTION_BEST_LOCATION_UPDATE";
    public static final String EXTRA_KEY_BEST_LOCATION = "EXTRA_KEY_BEST_LOCATION";

    public BestLocationIntent(Location bestLocation) {
        super();
        setAction(ACTION);
        putExtra(EXTRA_KEY_BEST_LOCATION, bestLocation);
    }

    public Location getBestLocation() {
        // Returns null when the extra is absent.
        return getParcelableExtra(EXTRA_KEY_BEST_LOCATION);
    }
}
