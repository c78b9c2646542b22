package com.business.globalexpress.ui.components.dialog

import androidx.compose.runtime.Composable

/**
 * One shared empty lambda, reused by every caller that passes it.
 */
internal object ComposableSingletonsFullScreenDialogKt {
  /**
   * Empty content used by [FullScreenDialog].
   */
  internal val lambda_613285334: @Composable () -> Unit = {}
}
