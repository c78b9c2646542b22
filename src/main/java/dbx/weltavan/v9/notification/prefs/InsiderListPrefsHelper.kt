/*
 * Contract for saving a list of integers to preferences and reading it back.
 */
package dbx.weltavan.v9.notification.prefs

import android.content.Context

interface InsiderListPrefsHelper {

    fun putInsiderDeleteListToPrefs(context: Context, list: ArrayList<Int>)

    fun getInsiderDeleteList(context: Context): ArrayList<Int>

}
