/*
 * Re-sends the system broadcast ACTION_LOCATION_UPDATED as a local event on LocalEventBus and
 * ignores every other action.
 */
package dbx.weltavan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.bus.LocationUpdateIntent;

/**
 * Takes the app's background events: a location update (ACTION_LOCATION_UPDATED) is handed on to
 * the screens that listen on the LocalEventBus.
 */
public class BackgroundEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocationUpdateIntent.ACTION_LOCATION_UPDATED.equals(intent.getAction())) {
            // A fresh Intent carries only the action, so extras on the received broadcast are not
            // passed on.
            LocalEventBus.send(context, new Intent(LocationUpdateIntent.ACTION_LOCATION_UPDATED));
        }
    }
}
