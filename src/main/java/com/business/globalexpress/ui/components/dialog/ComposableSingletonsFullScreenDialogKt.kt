package com.business.globalexpress.ui.components.dialog

import androidx.compose.runtime.Composable

/**
 * One shared empty lambda, reused by every caller that passes it.
 */
internal object ComposableSingletonsFullScreenDialogKt {
  /**
   * Empty content used by [FullScreenDialog].
   */
  internal val emptyContent: @Composable () -> Unit = {}
}
