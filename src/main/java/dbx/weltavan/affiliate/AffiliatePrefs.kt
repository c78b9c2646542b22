/*
 * Wraps one private SharedPreferences file holding a click id and a registered flag. The
 * attribution listener and AffiliateManager share this file. Writes use apply, so disk writes are
 * asynchronous, but reads in the same process see them at once.
 */
package dbx.weltavan.affiliate

import android.content.Context

class AffiliatePrefs(val context: Context) {

    fun saveClickId(clickId: String) {
        context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE).edit().putString(REGISTER_CLICK_ID, clickId).apply()
    }

    /**
     * Returns an empty string, not null, when no click id has been saved.
     */
    val clickId: String?
        get() = context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE).getString(REGISTER_CLICK_ID, "")

    fun saveIsRegister() {
        context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE).edit().putBoolean(IS_REGISTER, true).apply()
    }

    /**
     * Reads false until saveIsRegister has been called.
     */
    val isRegister: Boolean
        get() = context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE).getBoolean(IS_REGISTER, false)

    /**
     * Removes every key in the file, so both the click id and the flag are reset together.
     */
    fun clearAll() {
        context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE).edit().clear().apply()
    }

    private val REGISTER_CLICK_ID = "AFFILIATE_REGISTER_CLICK_ID"
    private val IS_REGISTER = "IS_REGISTER"
    private val AFFILIATE = "affiliate"
}
