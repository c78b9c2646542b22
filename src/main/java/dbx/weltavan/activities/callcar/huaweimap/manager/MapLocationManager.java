/*
 * Picks one last known position from the GPS and network providers, using the helper's comparison
 * to choose between them.
 */
package dbx.weltavan.activities.callcar.huaweimap.manager;

import android.location.Location;
import android.location.LocationManager;

import dbx.weltavan.helper.LocationManagerHelper;

public class MapLocationManager {


    public static Location getBestLocation(LocationManagerHelper locationMgrHelper) {

        Location gpsLocation = locationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location networkLocation = locationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // Falls back to the network fix, which may itself be null.
        return locationMgrHelper.isBetterLocation(gpsLocation, networkLocation) ? gpsLocation : networkLocation;
    }
}
