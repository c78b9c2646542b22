/*
 * Keeps the affiliate click id in its own private SharedPreferences file, in addition to what
 * MarketingPrefs stores.
 */
package dbx.weltavan.v9.marketing.affiliate

import android.content.Context

import dbx.weltavan.v9.marketing.preference.MarketingPrefs

class AffiliatePrefs(private val context: Context) : MarketingPrefs(context) {

    private val REGISTER_CLICK_ID = "AFFILIATE_REGISTER_CLICK_ID"
    private val AFFILIATE = "affiliate"

    fun saveClickId(clickId: String) {
        context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE)
            .edit().putString(REGISTER_CLICK_ID, clickId).apply()
    }

    /**
     * Gives back "" rather than null when no click id was ever saved, and the manager's
     * isNullOrEmpty check treats that as absent.
     */
    fun getClickId(): String? {
        return context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE)
            .getString(REGISTER_CLICK_ID, "")
    }

    override fun clearAll() {
        super.clearAll()

        context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
