/*
 * A started service that does one round of work per start and then stops. It asks
 * LocationManagerHelper whether location is on and posts the answer locally. When asked to, it
 * also sends the system broadcast that BackgroundEventReceiver turns into a local event.
 */
package dbx.weltavan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.bus.LocationUpdateIntent;
import dbx.weltavan.helper.LocationManagerHelper;

/**
 * Runs the location work a LocationUpdateIntent asks for: tells the screens whether location is on
 * (ACTION_IS_LOCATION_ENABLED on the LocalEventBus) and, with EXTRA_KEY_IS_NEED_BROADCAST_LOC, that
 * the location was updated (to BackgroundEventReceiver); then stops.
 */
public class LocationUpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            boolean enabled = LocationManagerHelper.getInstance(this).isLocationEnabled();
            LocalEventBus.send(this, new LocationUpdateIntent(this, enabled));
            if (intent.getBooleanExtra(LocationUpdateIntent.EXTRA_KEY_IS_NEED_BROADCAST_LOC, false)) {
                sendBroadcast(new LocationUpdateIntent(this));
            }
        }
        // stopSelf(startId) stops only if no later start has arrived, so overlapping starts are
        // each handled before the service ends.
        stopSelf(startId);
        // The system does not restart the service after killing it, so no start is redelivered.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
