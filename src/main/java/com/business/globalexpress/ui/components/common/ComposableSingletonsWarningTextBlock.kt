/*
 * Keeps two composable lambdas as fixed values. One draws a full-width WarningTextBlock with
 * sample text long enough to wrap past one line. The other wraps that stored lambda in a Surface.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object `ComposableSingletons$WarningTextBlockKt` {
  internal val `lambda$-439372781`: @Composable () -> Unit = {
            WarningTextBlock(
              modifier = Modifier.fillMaxWidth(),
              text = "溫馨提醒，這是警示文字區塊，且可以超過一行以上，測試測試測試測試測試測試測試。",
            )
  }

  /**
   * Passes the stored warning lambda directly as the Surface content.
   */
  internal val `lambda$-1859411761`: @Composable () -> Unit = {
            Surface(content = `ComposableSingletons$WarningTextBlockKt`.`lambda$-439372781`)
  }
}
