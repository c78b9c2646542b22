/*
 * A main-thread loop, posted every 500 ms while it runs, grabs the current video frame and shows
 * it blurred. start and stop switch the loop on and off, and release ends it.
 */
package com.n010.taiwantaxiads

import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.ads.nativead.MediaView

/**
 * While a native ad's video plays, copies its current frame, blurred, into the backdrop behind the
 * media about twice a second, so the backdrop follows the video. The frame is read from the
 * TextureView the video draws into; without one the backdrop keeps the blurred main image.
 */
internal class MediaFrameGrabber(
    private val mediaView: MediaView,
    private val blurView: ImageView,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val grab = object : Runnable {
        override fun run() {
            // A run already queued when stop clears the flag exits here without posting again.
            if (!running) return
            // The first TextureView found depth-first is used. Its bitmap is null until the
            // surface is ready; the backdrop is then left as it was while the loop continues.
            findTextureView(mediaView)?.bitmap?.let { blurView.setImageBitmap(MediaBlur.blur(it)) }
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    fun start() {
        // Guards against a second chain of posts, which would double the grab rate.
        if (running) return
        running = true
        handler.post(grab)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(grab)
    }

    /**
     * Stops for good; the adapter drops this grabber afterwards.
     */
    fun release() {
        stop()
    }

    private fun findTextureView(view: View): TextureView? {
        if (view is TextureView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTextureView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private companion object {
        const val FRAME_INTERVAL_MS = 500L
    }
}
