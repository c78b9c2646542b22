/*
 * Stores the announcement IDs the user chose not to see again, in a preference file whose name
 * ends with the stored account value, so each account keeps its own list.
 */
package dbx.weltavan.announcement

import android.content.Context
import com.google.gson.reflect.TypeToken
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager

internal class AnnouncementPref(val appContext: Context) {

    private val AnnouncementPref_Name = "AnnouncementPref_Name"

    private fun getPrefName() = AnnouncementPref_Name + PreferencesManager.get(
        appContext,
        PreferencesKey.ACCOUNT,
        String::class.java
    )

    fun saveIds(currentIds: ArrayList<Int>) {
        val newList = java.util.ArrayList<Int>()
        val lastIds = getLastIds()
        // Old IDs come first, then new ones, with duplicates dropped in first-seen order. For
        // example, [1, 2] plus [2, 3] gives [1, 2, 3].
        LinkedHashSet<Int>(lastIds).also { set ->
            set.addAll(currentIds)
            newList.addAll(set)
        }
        PreferencesManager.put(appContext, getPrefName(), PreferencesKey.ANNOUNCEMENT_ID, newList)
    }

    fun getLastIds(): ArrayList<Int> {
        val lastIDs = PreferencesManager.get(appContext, getPrefName(), PreferencesKey.ANNOUNCEMENT_ID, object : TypeToken<List<Int>>() {}.type) as List<Int>?
        return if (lastIDs.isNullOrEmpty()) ArrayList<Int>() else {
            ArrayList(lastIDs)
        }
    }
}
