/*
 * Plays short success and failure sounds through one SoundPool built at construction. The init
 * block loads both raw resources and keeps their sample ids. Each play call stores the stream id
 * it gets back, so release can stop those streams before freeing the pool. After release the pool
 * is null and play calls do nothing.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool

import dbx.weltavan.R

class SoundPoolUtilImpl(val context: Context) : SoundPoolUtil {
    var soundPool: SoundPool? = null
    var successSound: Int? = null
    var failSound: Int? = null
    var successSoundId: Int? = null
    var failSoundId: Int? = null

    init {
        try {
            // One stream at a time on the system audio channel.
            soundPool = SoundPool(1, AudioManager.STREAM_SYSTEM, 5)

            successSound = soundPool?.load(context.applicationContext, R.raw.success, 1)
            failSound = soundPool?.load(context.applicationContext, R.raw.fail, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun playFailSound() {
        // SoundPool loads samples asynchronously, so a play right after construction may find the
        // sample not yet ready.
        failSound?.let {
            failSoundId = soundPool?.play(it, 1.0f, 1.0f, 0, 0, 1.0f)
        }
    }

    override fun playSuccessSound() {
        successSound?.let {
            successSoundId = soundPool?.play(it, 1.0f, 1.0f, 0, 0, 1.0f)
        }
    }

    override fun release() {
        failSoundId?.let {
            soundPool?.stop(it)
        }

        successSoundId?.let {
            soundPool?.stop(it)
        }

        soundPool?.release()
        soundPool = null
    }
}
