/*
 * Wraps the system LocationManager behind one process-wide instance bound to the application
 * context, so holding it keeps no Activity alive. The permission check guards
 * getLastKnownLocation. isBetterLocation ranks two fixes, such as the last GPS and network fixes,
 * by age, then accuracy, then provider.
 */
package dbx.weltavan.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The device's location services: whether they are on and permitted, the last known fixes, and
 * which of two fixes to trust.
 */
public class LocationManagerHelper {

    /** A fix this much newer than another wins over it whatever its accuracy. */
    private static final long SIGNIFICANTLY_NEWER_MS = 2 * 60 * 1000;

    private static LocationManagerHelper instance;

    private final Context context;
    private final LocationManager locationManager;

    private LocationManagerHelper(Context context) {
        this.context = context.getApplicationContext();
        // Can be null where the service is absent; every method below checks for that.
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * synchronized, so two threads calling at once still get a single instance.
     */
    public static synchronized LocationManagerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerHelper(context);
        }
        return instance;
    }

    /** True when the GPS or the network provider is on. */
    public boolean isLocationEnabled() {
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** True when the app may read the fine or the coarse location. */
    public boolean isLocationPermissionGranted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The provider's last fix, or null when there is none or the app may not read it. */
    public Location getLastKnownLocation(String provider) {
        // Checking first avoids the SecurityException in the usual case. The catch still covers a
        // permission revoked between the check and the call, and an unknown provider name.
        if (locationManager == null || !isLocationPermissionGranted()) return null;
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * True when location is a better fix than currentBestLocation: any fix beats none; a fix
     * more than two minutes newer wins, one more than two minutes older loses; otherwise the more
     * accurate wins, a newer one also when it is no less accurate, and a newer one from the same
     * provider unless it is much less accurate (over 200 m worse).
     */
    public boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (location == null) return false;
        if (currentBestLocation == null) return true;

        // Milliseconds between the two fixes; positive when location is the newer one.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // For example, a fix three minutes newer gives 180000 > 120000 and wins before accuracy is
        // looked at.
        if (timeDelta > SIGNIFICANTLY_NEWER_MS) return true;
        if (timeDelta < -SIGNIFICANTLY_NEWER_MS) return false;
        boolean isNewer = timeDelta > 0;

        // Accuracy is a radius in metres, so lower is better; the cast truncates, so 10.9 m
        // against 10.0 m gives 0 and counts as equally accurate.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        // Two null providers count as the same provider.
        boolean sameProvider = location.getProvider() == null
                ? currentBestLocation.getProvider() == null
                : location.getProvider().equals(currentBestLocation.getProvider());
        if (accuracyDelta < 0) return true;
        if (isNewer && accuracyDelta == 0) return true;
        // For example, a fix 30 s newer, from the same provider and 150 m worse, wins; at 250 m
        // worse, or from another provider even 50 m worse, it loses.
        return isNewer && accuracyDelta <= 200 && sameProvider;
    }
}
