/*
 * Persists four boolean flags for manual payment editing in a private SharedPreferences file, with
 * one save method and one get method per flag. Each getter reads false when its key was never
 * written.
 */
package dbx.weltavan.v9.payment.payinfo.data

import android.content.Context
import android.content.SharedPreferences

class ManualPayEditPrefs(context: Context) {

    /**
     * This is the preferences file name; renaming it or any key below makes flags saved earlier
     * read back as false.
     */
    val name : String = "ManualPayEditPrefs"
    val IS_UUPON : String = "isUUPON"
    val IS_HAPPYGO: String = "isHappyGO"
    val IS_HAPPYGOLIMITED: String = "isHappyGoLimited"
    val IS_HAPPYGOUNLIMITED: String = "isHappyGoUnlimited"

    var preferences: SharedPreferences? = null

    init {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun saveIsUppon(isUUPON: Boolean){
        // apply() writes asynchronously, so later get calls see the new value at once even though
        // it may not be on disk yet.
        preferences?.edit()?.putBoolean(IS_UUPON, isUUPON)?.apply()
    }

    fun getIsUppon(): Boolean {
        return preferences?.getBoolean(IS_UUPON, false) ?: false
    }

    fun saveIsHappyGO(isHappyGO: Boolean){
        preferences?.edit()?.putBoolean(IS_HAPPYGO, isHappyGO)?.apply()
    }

    fun getIsHappyGO(): Boolean {
        return preferences?.getBoolean(IS_HAPPYGO, false) ?: false
    }

    fun saveIsHappyGoLimited(isHappyGoLimited: Boolean){
        preferences?.edit()?.putBoolean(IS_HAPPYGOLIMITED, isHappyGoLimited)?.apply()
    }

    fun getIsHappyGoLimited(): Boolean {
        return preferences?.getBoolean(IS_HAPPYGOLIMITED, false) ?: false
    }

    fun saveIsHappyGoUnlimited(isHappyGoLimited: Boolean){
        preferences?.edit()?.putBoolean(IS_HAPPYGOUNLIMITED, isHappyGoLimited)?.apply()
    }

    fun getIsHappyGoUnlimited(): Boolean {
        return preferences?.getBoolean(IS_HAPPYGOUNLIMITED, false) ?: false
    }

}
