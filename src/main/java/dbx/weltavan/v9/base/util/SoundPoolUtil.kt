/*
 * Contract for playing success and failure feedback sounds and freeing the player behind them.
 */
package dbx.weltavan.v9.base.util

interface SoundPoolUtil {
    fun playFailSound()
    fun playSuccessSound()
    fun release()
}
