/*
 * Downloads a promotion banner image in the background and publishes what the download returns
 * through readyUrl. prefetch cancels any earlier download and launches on an IO supervisor scope.
 * It sets the flow only when downloadPromotionBanner returns non-null, so readyUrl stays null
 * until a download succeeds and otherwise keeps its last value.
 */
package dbx.weltavan.v9.base.repository

import android.content.Context

import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.login.model.AndroidBannerDensityUrls

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class PromotionBannerRepository @Inject constructor(
    private val appContext: Context
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var downloadJob: Job? = null

    private val _readyUrl = MutableStateFlow<String?>(null)
    val readyUrl: StateFlow<String?> = _readyUrl.asStateFlow()

    /**
     * The returned Job lets callers wait for or cancel the download, and null URLs are handed to
     * ImageLoadUtil unchanged.
     */
    fun prefetch(androidBannerDensityUrls: AndroidBannerDensityUrls?): Job {
        downloadJob?.cancel()
        return scope.launch {
            ImageLoadUtil.downloadPromotionBanner(appContext, androidBannerDensityUrls)?.let { file ->
                _readyUrl.value = file
            }
        }.also { downloadJob = it }
    }
}
