/*
 * Keeps two reusable composable lambdas: one draws BottomCardShimmer, and the other passes that
 * same stored lambda as a Surface's content.
 */
package com.business.globalexpress.ui.components.main

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Shared composable lambdas for BottomCardShimmer.
internal object `ComposableSingletons$BottomCardShimmerKt` {

  internal val `lambda$476269945`: @Composable () -> Unit = {
    BottomCardShimmer()
  }

  internal val `lambda$759887925`: @Composable () -> Unit = {
    Surface(
      content = `lambda$476269945`)
  }
}
