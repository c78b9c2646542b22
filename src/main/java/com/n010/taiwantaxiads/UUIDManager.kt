/*
 * Creates a random UUID on the first call, strips its hyphens to leave 32 hex characters and saves
 * it in the ad_prefs preferences, so later calls return the same value.
 */
package com.n010.taiwantaxiads

import android.content.Context
import java.util.UUID

object UUIDManager {

    private const val PREF_NAME = "ad_prefs"
    private const val PREF_KEY = "ad_uuid_key"

    fun getUUID(context: Context): String? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        var existingUUID = prefs.getString(PREF_KEY, null)

        if (existingUUID == null) {
            existingUUID = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(PREF_KEY, existingUUID).apply()
        }

        return existingUUID
    }
}
