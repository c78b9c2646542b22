// Stand-in for Huawei HMS Location's FusedLocationProviderClient (not served): there is no device location here;
// it reports the location that the start or a test sets with setLocation (none until then).
package com.huawei.hms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;

/**
 * One location is shared by every client and set through setLocation, which the real client lacks;
 * requestLocationUpdates delivers it once, ignoring the request's interval, instead of repeating.
 */
public class FusedLocationProviderClient {
    private static volatile Location location;

    /** The device's location as this client reports it; null means no fix. */
    public static void setLocation(Location newLocation) {
        location = newLocation;
    }

    public Task<Location> getLastLocation() {
        return Task.forResult(location);
    }

    /** Delivers the current location once on the looper, as a first fix would arrive. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Location current = location;
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            callback.onLocationAvailability(new LocationAvailability(current != null));
            if (current != null) callback.onLocationResult(new LocationResult(Collections.singletonList(current)));
        });
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Task.forResult(null);
    }
}
