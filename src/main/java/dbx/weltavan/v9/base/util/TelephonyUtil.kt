package dbx.weltavan.v9.base.util

/**
 * Every device gets the same constant string, so it cannot tell devices apart.
 */
object TelephonyUtil {
    // IMEI is not read; a fixed placeholder value is returned
    fun getIMEI(): String = "Android IMEI N/A"
}
