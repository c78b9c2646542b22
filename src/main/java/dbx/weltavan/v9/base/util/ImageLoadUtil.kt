/*
 * Wraps Glide image requests in a stateless singleton. Most loaders return silently when the
 * context or target view is null; otherwise they send a URL, resource id or bitmap into a view
 * with a chosen cache, size and transition policy. A second group downloads images into Glide's
 * disk cache off the main thread and reports the file or the failure through callbacks or a
 * nullable return. The promotion banner path runs in order: downloadPromotionBanner waits for
 * remote config, picks a density-matched URL and downloads it, so that
 * loadPromotionBannerFromCache can later show that URL from cache without touching the network.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.RuntimeExecutionException
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.login.model.AndroidBannerDensityUrls
import dbx.weltavan.v9.remote_config.RemoteConfigManager
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageLoadUtil {

    /**
     * Pixel bound for both width and height, passed to override() by the fade-in loader and by
     * both download paths.
     */
    const val MAX_SIZE = 1000
    /**
     * Glide timeout in milliseconds; it is the default for the fade-in loader and fixed for both
     * downloads.
     */
    const val TIME_OUT = 2000


    /**
     * Shows the placeholder while loading but sets no error drawable, and keeps Glide's default
     * disk cache strategy, unlike the overload without a placeholder.
     */
    fun loadWithDiskCache(context: Context?, imageView: ImageView?, imgUrl: String, placeId: Int) {
        if (context == null || imageView == null) return
        Glide.with(context)
            .load(imgUrl).placeholder(placeId)
            .into(imageView)
    }

    /**
     * Sets only an error drawable, so there is no placeholder during the load.
     */
    fun loadWithDiskCacheErrorIcon(context: Context?, imageView: ImageView?, imgUrl: String, placeId: Int) {
        if (context == null || imageView == null) return
        Glide.with(context)
            .load(imgUrl).error(placeId)
            .into(imageView)
    }

    fun loadWithDiskCache(context: Context?, imageView: ImageView?, imgUrl: String) {
        if (context == null || imageView == null) return
        Glide.with(context)
            .load(imgUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * Only the context is checked; a null btn still starts the load, and the result is then
     * dropped. onLoadCleared does nothing, so the drawable stays on the button after the request
     * is cleared.
     */
    fun loadWithResourceReady(context: Context?, btn: Button?, imgUrl: String) {
        if (context == null) return

        Glide.with(context)
            .load(imgUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Compound drawables draw using their own bounds, so without this they would
                    // be zero-sized; the image is forced into a 32dp square whatever its aspect
                    // ratio.
                    resource.setBounds(0, 0, 32.dpToPx(), 32.dpToPx())

                    // Start position, which is left in left-to-right layouts and right in
                    // right-to-left layouts.
                    btn?.setCompoundDrawablesRelative(resource, null, null, null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun loadWithDiskCacheFitCenter(context: Context?, imageView: ImageView?, imgUrl: String) {
        if (context == null || imageView == null) return
        Glide.with(context)
            .load(imgUrl)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    fun loadWithDiskCacheOverrideWidth(
        context: Context?,
        imageView: ImageView?,
        imgUrl: String
    ) {
        if (context == null || imageView == null) return

        Glide.with(context)
            .load(imgUrl)
            .override(Resources.getSystem().displayMetrics.widthPixels)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }


    fun loadLocalImageWithCache(context: Context?, imageView: ImageView?, contentId: Int) {
        if (context == null || imageView == null) return
        Glide.with(context)
            .load(contentId)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    fun loadBitmapImageWithCache(context: Context?, imageView: ImageView?, bitmap: Bitmap?) {
        if (context == null || imageView == null || bitmap == null) return
        Glide.with(context)
            .load(bitmap)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * A placeId of -1 means no fallback image; any other value is loaded as a resource only if the
     * URL fails.
     */
    fun loadWithDiskCacheFadeInAnimation(
        context: Context?,
        imageView: ImageView?,
        imgUrl: String,
        placeId: Int = -1,
        timeOut: Int = TIME_OUT,
        duration: Int = 500
    ) {
        if (context == null || imageView == null) return
        // The same cross-fade is applied to the main request and to the fallback request.
        val options =
            DrawableTransitionOptions.withCrossFade(duration)

        if (placeId == -1) {
            Glide.with(context)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(MAX_SIZE, MAX_SIZE)
                .timeout(timeOut)
                .transition(options)
                .into(imageView)
        } else {
            // error() with a RequestBuilder starts this second request only after the URL load
            // fails; unlike the main request, the fallback has no size override.
            Glide
                .with(context)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(MAX_SIZE, MAX_SIZE)
                .timeout(timeOut)
                .error(
                    Glide
                        .with(context)
                        .load(placeId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .timeout(timeOut)
                        .transition(options)
                ).transition(options)
                .into(imageView)
        }
    }

    /**
     * Each call creates a new main-thread scope tied to no lifecycle, so the callbacks run on the
     * main thread and may fire after the caller is gone.
     */
    fun preDownloadImage(
        appContext: Context,
        imgUrl: String?,
        completeCallback: (File) -> Unit,
        fallCallback: (() -> Unit)? = null
    ) {
        // Exceptions from getImage, such as a failed or timed-out get(), arrive here and become
        // fallCallback; without the handler they would reach the thread's uncaught-exception
        // handler.
        val handler = CoroutineExceptionHandler { _, exception ->
            LogTool.e("Caught $exception")
            fallCallback?.invoke()
        }

        CoroutineScope(Dispatchers.Main).launch(handler) {
            val file = getImage(appContext, imgUrl)
            // A null file is also reported as a failure through fallCallback.
            file?.let {
                completeCallback(it)
            } ?: fallCallback?.invoke()
        }
    }

    /**
     * get() blocks until the download finishes, which is why it runs on the IO dispatcher; DATA
     * caches the source bytes, so the returned file is the unmodified download.
     */
    private suspend fun getImage(context: Context, url: String?): File? {
        return withContext(Dispatchers.IO) {
            Glide.with(context)
                .downloadOnly()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(MAX_SIZE, MAX_SIZE)
                .timeout(TIME_OUT)
                .load(url)
                .submit()
                .get()
        }
    }

    /**
     * Clears only Glide's memory caches and leaves the disk cache intact; Glide requires this call
     * on the main thread.
     */
    fun clearMemory(context: Context?) {
        context?.let {
            Glide.get(it).clearMemory()
        }
    }

    fun <T> resetCircleIcon(
        context: Context,
        iconResource: T,
        widget: ImageView,
        placeholderResource: Int,
        errorResource: Int
    ) {
        // centerCrop fills the view; the placeholder shows during the load and the error resource
        // replaces it on failure.
        val requestOptions = RequestOptions()
            .centerCrop()
            .placeholder(placeholderResource) // 預設圖片
            .error(errorResource) // 錯誤圖片
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        Glide.with(context)
            .load(iconResource)
            .apply(requestOptions)
            .into(widget)
    }

    fun getPromotionBannerImageUrl(
        context: Context,
        androidBannerDensityUrls: AndroidBannerDensityUrls?
    ): String? {
        androidBannerDensityUrls ?: return null
        // Picks the smallest bucket at or above the device density. For example, 320 dpi fails the
        // checks for 160 and 240 and matches 320, giving xhdpi, while 420 dpi gives xxhdpi.
        // Anything above 640 also falls back to xxxhdpi.
        val currentDensityDpi = context.resources.displayMetrics.densityDpi

        return when {
            currentDensityDpi <= DisplayMetrics.DENSITY_MEDIUM -> androidBannerDensityUrls.mdpi
            currentDensityDpi <= DisplayMetrics.DENSITY_HIGH -> androidBannerDensityUrls.hdpi
            currentDensityDpi <= DisplayMetrics.DENSITY_XHIGH -> androidBannerDensityUrls.xhdpi
            currentDensityDpi <= DisplayMetrics.DENSITY_XXHIGH -> androidBannerDensityUrls.xxhdpi
            currentDensityDpi <= DisplayMetrics.DENSITY_XXXHIGH -> androidBannerDensityUrls.xxxhdpi
            else -> androidBannerDensityUrls.xxxhdpi
        }
    }

    /**
     * Uses Glide's default disk strategy rather than DATA. Every Throwable is caught, logged and
     * recorded, and the method then returns null instead of throwing.
     */
    suspend fun downloadPromotionBannerImage(context: Context, url: String): File? {
        val file = try {
            withContext(Dispatchers.IO) {
                Glide.with(context)
                    .downloadOnly()
                    .override(MAX_SIZE, MAX_SIZE)
                    .timeout(TIME_OUT)
                    .load(url)
                    .submit()
                    .get()
            }
        } catch (e: Throwable) {
            // The branches differ only in their log message; all of them go on to the same
            // recording and null result.
            when (e) {
                is RuntimeExecutionException -> {
                    LogTool.e("Error downloading promotion banner: ${e.message}")
                }
                
                is CancellationException -> {
                    LogTool.e("Promotion banner download was cancelled: ${e.message}")
                }
                
                is GlideException -> {
                    LogTool.e("GlideException during promotion banner download: ${e.message}")
                }
                
                else -> {
                    LogTool.e("Exception during promotion banner download: ${e.message}")
                }
            }

            CrashlyticsUtil.recordException(e)
            null
        }

        return file
    }

    fun loadPromotionBannerFromCache(
        imageView: ImageView,
        url: String,
        shouldCrossFade: Boolean = true,
        onSuccess: () -> Unit = {},
        onFailed: () -> Unit = {},
    ) {
        // The view's current drawable serves as both placeholder and error, so a cache miss keeps
        // whatever the view was already showing.
        val drawable = imageView.drawable
        val baseRequest = Glide.with(imageView)
            .load(url)
            .onlyRetrieveFromCache(true)
            .placeholder(drawable)
            .error(drawable)

        val requestWithTransition = if (shouldCrossFade) {
            baseRequest.transition(DrawableTransitionOptions.withCrossFade())
        } else {
            baseRequest
        }

        requestWithTransition
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    onFailed()
                    // Returning true marks the failure as handled, so Glide does not apply the
                    // error drawable to the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    onSuccess()
                    // Returning false lets Glide set the drawable on the view, with the cross-fade
                    // if one was requested.
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Returns the URL rather than the file. The result is null when promotion mode is off, when no
     * usable URL exists for the density, or when the download fails.
     */
    suspend fun downloadPromotionBanner(
        context: Context,
        androidBannerDensityUrls: AndroidBannerDensityUrls?,
    ): String? {
        // Suspends until remote config is ready, so the promotion flag is not read before fetched
        // values are available.
        RemoteConfigManager.awaitConfigReady()
        if (!RemoteConfigManager.getConfigValueAppPromotionMode()) return null

        val url = getPromotionBannerImageUrl(context, androidBannerDensityUrls)
        // Catches a null density field as well as a blank string before any download starts.
        if (url.isNullOrBlank()) return null

        val file = downloadPromotionBannerImage(context, url)
        return if (file == null) null else url
    }
}
