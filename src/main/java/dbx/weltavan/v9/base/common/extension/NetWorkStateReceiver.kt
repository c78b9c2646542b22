/*
 * Broadcast receiver that, on each connectivity broadcast, re-checks internet availability with
 * the receiving context and updates the offline toast shown on viewContext.
 */
package dbx.weltavan.v9.base.common.extension

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dbx.weltavan.v9.base.widget.NetworkErrorUIManager

class NetWorkStateReceiver(val viewContext: Context, val manager: NetworkErrorUIManager) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        setOfflineToast(context)
    }

    private fun setOfflineToast(context: Context) {
        manager.setOfflineToast(viewContext, isInternetAvailable(context))
    }
}
