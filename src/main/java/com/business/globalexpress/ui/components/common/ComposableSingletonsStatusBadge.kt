/*
 * Keeps four composable lambdas as fixed values. Two draw content: a StatusBadge in the WAITING
 * state with sample text, and a BlockAreaStatusBadge. The other two wrap each of these in a
 * Surface by passing the stored lambda as its content.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$StatusBadgeKt` {
  internal val `lambda$-1893531835`: @Composable () -> Unit = {
            StatusBadge(
              type = StatusBadgeType.WAITING,
              statusText = "這是一些狀態標示文字",
            )
  }

  internal val `lambda$-329181613`: @Composable () -> Unit = {
            BlockAreaStatusBadge()
  }

  /**
   * Reuses the stored WAITING badge lambda as the Surface content instead of building a new one.
   */
  internal val `lambda$-1495243007`: @Composable () -> Unit = {
            Surface(content = `ComposableSingletons$StatusBadgeKt`.`lambda$-1893531835`)
  }

  internal val `lambda$733389335`: @Composable () -> Unit = {
            Surface(content = `ComposableSingletons$StatusBadgeKt`.`lambda$-329181613`)
  }
}
