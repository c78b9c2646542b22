/*
 * Starts the system screen from the given activity; startActivity throws ActivityNotFoundException
 * when nothing handles the action.
 */
package dbx.weltavan.v9.base.util

import android.app.Activity
import android.content.Intent
import android.provider.Settings

object NetworkUtil {

    /** Opens the system's network settings, where the user can check the connection. */
    fun openWirelessSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
