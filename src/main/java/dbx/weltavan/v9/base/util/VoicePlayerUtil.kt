/*
 * Plays speech clips from raw resources through one shared ExoPlayer that the singleton keeps and
 * ensurePlayer creates on first use. playOnce and playLoop both reuse that instance, point it at
 * an android.resource URI, then prepare and start it. A one-shot clip runs its callback when
 * playback ends and then releases the player, so the next call builds a new one. The pause,
 * resume, stop and volume calls do nothing while no player exists.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

object VoicePlayerUtil {

    @Volatile
    private var player: ExoPlayer? = null
    private var onEndedCallback: (() -> Unit)? = null

    private fun ensurePlayer(appContext: Context): ExoPlayer {
        // An existing instance is returned as is, so calls share one player until releasePlayer
        // clears it.
        player?.let { return it }

        val attrs = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .build()

        return ExoPlayer.Builder(appContext)
            .build()
            .apply {
                // Passing true lets ExoPlayer request and abandon audio focus on its own.
                setAudioAttributes(attrs, /* handleAudioFocus = */ true)
                repeatMode = Player.REPEAT_MODE_OFF

                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                        // With REPEAT_MODE_ONE the player never reaches STATE_ENDED, so only
                        // playOnce clips arrive here.
                        if (state == Player.STATE_ENDED) {
                            // The callback runs before releasePlayer nulls it, so it fires at most
                            // once per clip.
                            onEndedCallback?.invoke()
                            releasePlayer()
                        }
                    }
                })
            }
            .also { player = it }
    }

    /** 只播一次語音（結束後自動釋放） */
    fun playOnce(
        context: Context,
        resId: Int,
        volume: Float = 1f,
        onEnded: (() -> Unit)? = null
    ) {
        val appCtx = context.applicationContext
        val p = ensurePlayer(appCtx)
        // Each call overwrites any earlier callback that has not fired yet.
        onEndedCallback = onEnded

        p.setAudioAttributes(
            AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build(),
            true
        )
        // Out-of-range values are clamped, e.g. 1.5 becomes 1.0 and -0.2 becomes 0.
        p.volume = volume.coerceIn(0f, 1f)
        p.repeatMode = Player.REPEAT_MODE_OFF
        // The URI is built from the app package name and the resource id.
        p.setMediaItem(MediaItem.fromUri("android.resource://${appCtx.packageName}/$resId"))
        p.prepare()
        p.playWhenReady = true
        p.play()
    }

    /** 循環播放語音（需手動呼叫 stop()） */
    fun playLoop(context: Context, resId: Int, volume: Float = 1f) {
        val appCtx = context.applicationContext
        val p = ensurePlayer(appCtx)
        // Clears a callback left over from an earlier playOnce call.
        onEndedCallback = null

        p.volume = volume.coerceIn(0f, 1f)
        p.repeatMode = Player.REPEAT_MODE_ONE
        p.setMediaItem(MediaItem.fromUri("android.resource://${appCtx.packageName}/$resId"))
        p.prepare()
        p.playWhenReady = true
        p.play()
    }

    fun pause() { player?.pause() }
    fun resume() { player?.play() }
    fun stop() { player?.stop() } // 注意：停止後仍保留 player 實例，需要 releasePlayer() 才會真正釋放
    fun isPlaying(): Boolean = player?.isPlaying == true

    fun setVolume(volume: Float) {
        player?.volume = volume.coerceIn(0f, 1f)
    }

    /**
     * Nulling the reference means the next play call builds a new player.
     */
    fun releasePlayer() {
        player?.removeListener(object : Player.Listener {})
        player?.release()
        player = null
        onEndedCallback = null
    }
}
