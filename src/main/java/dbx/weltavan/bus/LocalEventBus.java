/*
 * Wraps LocalBroadcastManager so that callers register, unregister and send with one static call
 * each. Every method fetches the same process-wide manager, so a receiver registered through one
 * Context hears events sent through another. A receiver must be unregistered with the same object
 * it was registered with, or it keeps receiving.
 */
package dbx.weltavan.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's in-process event bus: the events are Intents (the *Intent classes of this package),
 * delivered by action to the receivers registered for it.
 */
public class LocalEventBus {

    /** Registers the receiver for each of the actions. */
    public static void register(Context context, BroadcastReceiver receiver, String... actions) {
        // With no actions the filter matches nothing, so the receiver is registered but never
        // called.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /** Removes the receiver from every action; a receiver that is not registered is ignored. */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /** Delivers the event to the receivers of its action. */
    public static void send(Context context, Intent intent) {
        // Delivery is posted to the main thread rather than made inside this call, and the boolean
        // telling whether any receiver matched is dropped.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
