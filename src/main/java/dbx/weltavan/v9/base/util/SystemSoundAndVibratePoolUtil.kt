/*
 * Contract for a preference-driven alert by sound and vibration, plus releasing its sound.
 */
package dbx.weltavan.v9.base.util

import androidx.datastore.preferences.core.Preferences

interface SystemSoundAndVibratePoolUtil {
    fun setCallCarTipsSoundAndVibrate(key: Preferences.Key<Boolean>, vibratorUtils: VibratorUtil)
    fun release()
}
