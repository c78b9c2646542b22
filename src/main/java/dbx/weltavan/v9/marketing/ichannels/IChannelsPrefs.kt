/*
 * Keeps the registration gid in a private SharedPreferences file named "ichannels", next to the
 * data MarketingPrefs keeps.
 */
package dbx.weltavan.v9.marketing.ichannels

import android.content.Context

import dbx.weltavan.v9.marketing.preference.MarketingPrefs

class IChannelsPrefs(private val context: Context) : MarketingPrefs(context) {

    private val REGISTER_GID = "REGISTER_GID"
    private val ICHANNELS = "ichannels"

    fun saveGId(clickId: String) {
        context.getSharedPreferences(ICHANNELS, Context.MODE_PRIVATE)
            .edit().putString(REGISTER_GID, clickId).apply()
    }

    /**
     * A missing value comes back as "", so callers test with isNullOrEmpty and not for null alone.
     */
    fun getGId(): String? {
        return context.getSharedPreferences(ICHANNELS, Context.MODE_PRIVATE)
            .getString(REGISTER_GID, "")
    }

    /**
     * Clears the parent's data first, then every key in the "ichannels" file, not only the gid.
     */
    override fun clearAll() {
        super.clearAll()

        context.getSharedPreferences(ICHANNELS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
