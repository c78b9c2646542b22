/*
 * Started service that requests updates from the GPS and network providers and writes each fix to
 * the static location, which any code can read. Fixes from both providers overwrite one another,
 * so the most recent one wins regardless of source. The service cannot be bound, since onBind
 * returns null.
 */
package dbx.weltavan.Service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

/**
 * Service of the old generation that follows the device's position while it runs; the latest fix
 * stands in the static location (null until the first one), where the ride screens read it.
 */
public class GpsTracker extends Service implements LocationListener {
    public static Location location;

    private LocationManager locationManager;

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) continue;
                Location last = locationManager.getLastKnownLocation(provider);
                // A cached fix seeds location only while none is held, so it never replaces one
                // that is already present, which survives across service runs because the field is
                // static.
                if (last != null && location == null) location = last;
                // Each enabled provider reports at most once per 5000 ms and only after at least 5
                // m of movement.
                locationManager.requestLocationUpdates(provider, 5000, 5, this);
            }
        } catch (SecurityException e) {
            // Without location permission the service stops itself; onDestroy then removes any
            // provider listeners registered before the exception.
            stopSelf();
        }
        // START_STICKY asks the system to restart the service after it is killed. The restart
        // calls onStartCommand again, which registers the listeners afresh.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        GpsTracker.location = location;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
