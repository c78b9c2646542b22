/*
 * Records whether registration has happened as one boolean flag in the private "affiliate" shared
 * preferences file, read back with a default of false.
 */
package dbx.weltavan.v9.marketing.preference

import android.content.Context

open class MarketingPrefs(private val context: Context) {
    private val IS_REGISTER = "IS_REGISTER"
    private val AFFILIATE = "affiliate"

    fun saveIsRegister() {
        val sharedPreferences = context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(IS_REGISTER, true).apply()
    }

    fun isRegister(): Boolean {
        val sharedPreferences = context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(IS_REGISTER, false)
    }

    /**
     * Writes false instead of removing the key, so isRegister afterwards answers exactly as if the
     * flag had never been saved.
     */
    open fun clearAll() {
        val sharedPreferences = context.getSharedPreferences(AFFILIATE, Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(IS_REGISTER, false).apply()
    }
}
