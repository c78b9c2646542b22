/*
 * Builds a blurred backdrop from what is on screen: it snapshots the Google map found under
 * R.id.mapview, captures the first child of the activity's content view, draws that capture over
 * the snapshot, then shrinks the result and blurs it with RenderScript. The blurred bitmap becomes
 * the cache and goes to the callback stored through setCacheMapBitmap, which is read only when a
 * result is delivered. Where a step yields nothing, the previous cache is handed back instead, and
 * it may be null. releaseBitmap recycles the cache and drops the callback.
 */
package dbx.weltavan.v9.callcar.manager

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.view.ViewCompat

import com.google.android.gms.maps.MapView

import dbx.weltavan.R

import kotlin.math.roundToInt

object BlurBackgroundCache {

    /**
     * Whichever callback is stored when a result arrives receives it; when none is stored, a new
     * blur is still cached but delivered to no one.
     */
    private var loadBlurCallback: ((Bitmap?) -> Unit)? = null

    private var cacheBitmap: Bitmap? = null

    fun setBlurBackground(
        context: Context,
        activity: Activity?
    ) {
        val rootView = activity?.window?.decorView
        // With no activity or window the method returns without touching the callback.
        val window = activity?.window ?: return

        val containerView = rootView?.findViewById<ViewGroup>(android.R.id.content)
        val fakeView = containerView?.getChildAt(0)

        // Find the Google Map view and take a snapshot bitmap of it
        val mapView = rootView?.findViewById<MapView>(R.id.mapview)
        // If no map view with that id exists, neither this block nor the callback runs.
        mapView?.getMapAsync {
            it.snapshot { bitmap ->
                if (fakeView == null) {
                    loadBlurCallback?.invoke(cacheBitmap)
                    return@snapshot
                }

                // A view that is not yet laid out has no size to capture.
                if (!ViewCompat.isLaidOut(fakeView)) {
                    loadBlurCallback?.invoke(cacheBitmap)
                    return@snapshot
                }

                if (bitmap != null) {
                    // Capture the first child of the content view
                    captureView(fakeView, window) { capturedBitmap ->
                        if (capturedBitmap == null) {
                            loadBlurCallback?.invoke(cacheBitmap)
                            return@captureView
                        }

                        // Overlay 2 bitmaps (Google Map snapshot bitmap & fake view bitmap) together
                        val overlayedBitmap = overlay(bitmap, capturedBitmap)
                        // overlay yields null when the snapshot's config is unknown.
                        if (overlayedBitmap == null) {
                            loadBlurCallback?.invoke(cacheBitmap)
                            return@captureView
                        }

                        // Blur overlayed bitmap
                        val blurredBitmap = blur(context, overlayedBitmap)

                        // The cache is set before delivery, so later failures fall back to this
                        // image.
                        cacheBitmap = blurredBitmap
                        loadBlurCallback?.invoke(blurredBitmap)
                    }
                } else {
                    loadBlurCallback?.invoke(cacheBitmap)
                }
            }
        }
    }

    /**
     * 給予 GoogleMap 截圖更新的 bitmap，僅在確定有要使用到時才會需要設定，拿取完後請設定為 null
     */
    fun setCacheMapBitmap(loadBlurCallback: ((Bitmap?) -> Unit)?) {
        this.loadBlurCallback = loadBlurCallback
    }

    fun releaseBitmap() {
        // Bitmaps already handed to callbacks become unusable once recycled here.
        cacheBitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        cacheBitmap = null
        loadBlurCallback = null
    }

    /**
     * blur the original bitmap
     *
     * @param source the original bitmap
     * @return the blurred bitmap
     */
    @Suppress("DEPRECATION")
    private fun blur(
        context: Context,
        source: Bitmap
    ): Bitmap {
        // Shrinking by BITMAP_SCALE cuts the blur work, e.g. 1080x1920 becomes 432x768, and the
        // fixed radius then covers a larger share of the image.
        val bitmap = Bitmap.createScaledBitmap(
            source,
            (source.width * BITMAP_SCALE).roundToInt(),
            (source.height * BITMAP_SCALE).roundToInt(),
            false
        )
        val outputBitmap = Bitmap.createBitmap(bitmap)
        val renderScript = RenderScript.create(context)
        val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

        val tmpIn = Allocation.createFromBitmap(renderScript, bitmap)
        val tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap)
        blurScript.setRadius(BLUR_RADIUS)
        blurScript.setInput(tmpIn)
        blurScript.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        blurScript.destroy()
        // A RenderScript context is created and destroyed on every call.
        renderScript.destroy()
        return outputBitmap
    }

    /**
     * Combine two bitmaps into one
     */
    private fun overlay(bmp1: Bitmap, bmp2: Bitmap): Bitmap? {
        val bmpConfig = bmp1.config ?: return null
        val mapWidth = bmp1.width
        val mapHeight = bmp1.height
        // The output takes the snapshot's size and config, and the view capture is drawn at the
        // origin, so a 1080x1920 capture over a 1080x1500 snapshot loses its bottom 420 rows.
        val bmOverlay = Bitmap.createBitmap(mapWidth, mapHeight, bmpConfig)
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(bmp1, Matrix(), null)
        // The capture goes on top, so its transparent areas let the map show through.
        canvas.drawBitmap(bmp2, Matrix(), null)
        return bmOverlay
    }

    private fun captureView(
        view: View,
        window: Window,
        bitmapCallback: (Bitmap?) -> Unit
    ) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val screenshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val locationOfTarget = IntArray(2)
                view.getLocationInWindow(locationOfTarget)
                // This rect is in window coordinates, e.g. a 1080x1857 view at (0, 63) gives
                // Rect(0, 63, 1080, 1920).
                val rect = Rect(
                    locationOfTarget[0],
                    locationOfTarget[1],
                    locationOfTarget[0] + view.width,
                    locationOfTarget[1] + view.height
                )
                val handler = Handler(Looper.getMainLooper())
                // The copy finishes on the main thread; a failed copy is reported as null.
                PixelCopy.request(window, rect, screenshot, { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        bitmapCallback.invoke(screenshot)
                    } else {
                        bitmapCallback.invoke(null)
                    }
                }, handler)
            } else {
                // ARGB_8888 keeps the alpha channel, so transparent areas stay see-through.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                canvas.setBitmap(null)
                bitmapCallback.invoke(bitmap)
            }
        } catch (e: Exception) {
            // Any throw, such as createBitmap failing for a zero-size view, is reported as null.
            e.printStackTrace()
            bitmapCallback.invoke(null)
        }
    }

    private const val BITMAP_SCALE = 0.4f
    /**
     * ScriptIntrinsicBlur accepts radii up to 25.
     */
    private const val BLUR_RADIUS = 15f
}
