/*
 * Starts the ad SDK off the main thread and remembers whether ads are on. The flag is stored
 * before the early return, so isAdsEnabled reflects the latest call even when setup is skipped.
 * Setup failures are reported to Crashlytics rather than thrown.
 */
package dbx.weltavan.v9.base.manager

import com.n010.taiwantaxiads.TTADService
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 統一管理廣告服務。
 *
 * 確保廣告初始化不阻塞主線程。
 */
object ADServiceManager {
    // 定義一個supervisor範圍，以處理廣告初始化相關的子協程
    private val initializationScope = CoroutineScope(SupervisorJob())

    private var _isAdsEnabled = true
    val isAdsEnabled: Boolean
        get() = _isAdsEnabled

    /**
     * 初始化廣告服務。
     * 它使用一個獨立的協程範圍來異步執行SDK初始化。
     */
    fun initADServiceManager(cAliasId : Long?, isEnabled: Boolean) {
        _isAdsEnabled = isEnabled
        if (!isEnabled) {
            return // 完全禁用廣告初始化
        }

        // Returns at once; the supervisor job keeps one failed launch from cancelling later ones.
        initializationScope.launch(Dispatchers.IO) { // 在 IO 線程執行初始化
                runCatching {
                    // A null id skips initialization, yet the version is still queried.
                    cAliasId?.let {
                        TTADService.initializeService(WeltaVanApplication.context, it.toString(), false)
                    }

                    TTADService.getTTADServiceVersionName(WeltaVanApplication.context)?.let {
                        LogTool.i( "adBannerView version: $it")
                    }
                }.onFailure {
                    // Rethrown so cancellation still stops the coroutine.
                    if (it is CancellationException) {
                        throw it
                    }
                    CrashlyticsUtil.recordException(it)
                }
            }
    }
}
