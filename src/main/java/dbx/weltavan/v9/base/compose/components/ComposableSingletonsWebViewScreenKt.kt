/*
 * Holds an empty ColumnScope content lambda and a WebViewScreen call with a fixed title and URL,
 * downloads enabled and an empty back listener.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$WebViewScreenKt` {
  internal val `lambda$_20975530`: @Composable ColumnScope.() -> Unit = { }

  internal val `lambda$589541257`: @Composable () -> Unit = {
      WebViewScreen(navigateBackListener = { }, title = "簡訊服務說明", url = "https://www.fleet-service.example/", isDownLoadAvailable = true)
  }

}
