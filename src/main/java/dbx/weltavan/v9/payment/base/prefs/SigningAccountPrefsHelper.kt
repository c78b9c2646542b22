/*
 * Contract for reading the signing account's stored state and clearing its pending transaction.
 */
package dbx.weltavan.v9.payment.base.prefs

interface SigningAccountPrefsHelper {
    fun isSigningAccount(): Boolean

    fun isLaunchBusinessLoginPage(): Boolean

    fun getTaxId(): String

    fun getEmployeeId(): String

    fun isFactor3or4Account(): Boolean

    fun clearTransaction()
}
