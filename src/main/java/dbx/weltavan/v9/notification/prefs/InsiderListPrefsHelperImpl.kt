/*
 * Stores an integer list under a single preference key and reads it back by parsing the stored
 * JSON with Gson, handing callers a new mutable ArrayList.
 */
package dbx.weltavan.v9.notification.prefs

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType

class InsiderListPrefsHelperImpl : InsiderListPrefsHelper {

    override fun putInsiderDeleteListToPrefs(context: Context, list: ArrayList<Int>) {
        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.INSIDER_LIST,
            list
        )
    }

    override fun getInsiderDeleteList(context: Context): ArrayList<Int> {
        // The TypeToken keeps the generic element type, which would otherwise be erased, so Gson
        // can build a List of Int.
        val type = object : TypeToken<List<Int>>() {}.type
        val json = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.INSIDER_LIST,
            PreferenceDataStoreType.LOCAL
        )
        val numberList = Gson().fromJson<List<Int>>(json, type)
        // Gson returns null for null or empty input, so a missing value falls back to an empty
        // list. Wrapping the result in a new ArrayList gives the caller a mutable copy.
        val list = if (numberList.isNullOrEmpty()) arrayListOf() else numberList
        return ArrayList(list)
    }
}
