/*
 * Makes a blurred copy by scaling the image down and back up with bilinear filtering; the input is
 * left untouched.
 */
package com.n010.taiwantaxiads

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Blurs an ad's image for the backdrop behind its media: the image is shrunk to an eighth and
 * stretched back with filtering, which smears its detail.
 */
internal object MediaBlur {
    private const val SCALE = 8

    /**
     * Null when the drawable has no size of its own (e.g. a plain colour).
     */
    fun blur(drawable: Drawable): Bitmap? {
        // toBitmap needs a positive size, so a drawable without one returns null before toBitmap
        // is called.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        return blur(drawable.toBitmap())
    }

    fun blur(bitmap: Bitmap): Bitmap {
        // Integer division, floored to 1: a 1080 x 720 image shrinks to 135 x 90, and a
        // 5-pixel-wide one to width 1.
        val small = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width / SCALE).coerceAtLeast(1),
            (bitmap.height / SCALE).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}
