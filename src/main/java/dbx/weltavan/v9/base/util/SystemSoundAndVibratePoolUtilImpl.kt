/*
 * Gives an alert whose form depends on a boolean preference and the phone's ringer mode. When the
 * preference is true, silent mode does nothing, vibrate mode only vibrates, and normal mode
 * vibrates and plays the default notification tone. When it is false the phone only vibrates,
 * whatever the ringer mode. The tone is kept in a field so release can stop it.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri

import androidx.datastore.preferences.core.Preferences

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager

class SystemSoundAndVibratePoolUtilImpl(val context: Context): SystemSoundAndVibratePoolUtil {
    private var systemSound: Ringtone? = null

    override fun setCallCarTipsSoundAndVibrate(key: Preferences.Key<Boolean>, vibratorUtils: VibratorUtil) {
        // An unset key is stored as true first, so the first call on a new install gets sound.
        if (!PreferenceDataStoreManager.contain(key)) {
            PreferenceDataStoreManager.putValue(key, true)
        }

        if (PreferenceDataStoreManager.getValue(key) == true) {
            // 確認手機是否響鈴或震動
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            when (audioManager.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> {
                    //do nothing
                }

                AudioManager.RINGER_MODE_VIBRATE -> {
                    vibratorUtils.showVibration(isSuccess = true)
                }

                AudioManager.RINGER_MODE_NORMAL -> {
                    vibratorUtils.showVibration(isSuccess = true)
                    playSystemSound()
                }
            }
        } else {
            // 只震動
            vibratorUtils.showVibration(isSuccess = true)
        }
    }

    private fun playSystemSound() {
        try {
            // The URI is null when no notification tone is set, and then nothing plays; any
            // failure is logged and sent to Crashlytics instead of being thrown.
            RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)?.let { systemSoundUri ->
                val parsedUri = Uri.parse(systemSoundUri.toString())
                systemSound = RingtoneManager.getRingtone(context,parsedUri)
                systemSound?.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsUtil.recordException(e)
        }
    }

    override fun release() {
        systemSound?.stop()
        systemSound = null
    }
}
