/*
 * Vibrates the device with a two-pulse pattern for success and one pulse for failure. Android O
 * and later use VibrationEffect, and earlier versions use the older pattern overload.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibratorUtilImpl(val context: Context) : VibratorUtil {
    /**
     * Each pattern alternates wait and buzz times in milliseconds, starting with a wait: 100 ms
     * wait, then 500 ms buzz, twice for success.
     */
    private val SUCCESS_VIBRATOR = longArrayOf(100, 500, 100, 500)
    private val FAIL_VIBRATOR = longArrayOf(100, 500)
    private var mVibrator: Vibrator? = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    override fun showVibration(isSuccess: Boolean) {
        /**
         * VibrationEffect.createWaveform()
         * repeat: 要重複效果的索引，譬如 [10, 20, 30, 40] 時，若 repeat 為 2 表示從 30 開始
         *         -1 代表不要重複
         * */
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                mVibrator?.vibrate(
                    VibrationEffect.createWaveform(
                        if (isSuccess) SUCCESS_VIBRATOR else FAIL_VIBRATOR,
                        -1
                    )
                )
            }
            else -> {
                mVibrator?.vibrate(if (isSuccess) SUCCESS_VIBRATOR else FAIL_VIBRATOR, -1)
            }
        }
    }
}
