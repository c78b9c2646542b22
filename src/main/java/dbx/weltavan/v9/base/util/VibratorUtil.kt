/*
 * Contract for a vibration that signals success or failure.
 */
package dbx.weltavan.v9.base.util

interface VibratorUtil {
    fun showVibration(isSuccess: Boolean)
}
