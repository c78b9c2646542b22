/*
 * Thin wrappers over LocalBroadcastManager. send posts an Intent inside this process, and a
 * receiver registered for a list of actions gets it until it is unregistered.
 */
package dbx.weltavan.v9.callcar.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * In-process events between the app's parts (query results, forced logout, push changes): a
 * screen registers for some actions while it is shown and unregisters when it leaves.
 */
object LocalEventBroadcast {

    fun send(context: Context, intent: Intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    fun onResumeRegister(ctx: Context, receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        // With no actions the filter matches nothing, so the receiver never fires.
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, filter)
    }

    fun onDestroyUnRegister(ctx: Context, receiver: BroadcastReceiver) {
        // Removes the receiver from every action it was registered for.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(receiver)
    }
}
