/*
 * Shows an ad banner only while ads are enabled, passing the layout type's code and the callbacks
 * to the ad library's banner view.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.n010.taiwantaxiads.TTADBannerViewComposable
import dbx.weltavan.v9.base.manager.ADServiceManager

/**
 * Defaults use the CALL layout with no-op callbacks, and null event strings reach onEvent as empty
 * strings.
 */
@Composable
fun TTAdBanner(
    modifier: Modifier = Modifier,
    type: AdLayoutType = AdLayoutType.CALL,
    onEvent: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onError: (String) -> Unit = {}
) {
    // 檢查廣告管理器狀態
    if (!ADServiceManager.isAdsEnabled) {
        // Returning early emits no content at all.
        return
    }

    // 顯示廣告視圖
    TTADBannerViewComposable(
        modifier,
        type.code,
        { onEvent(it.orEmpty()) },
        onDismiss,
        onError
    )
}
