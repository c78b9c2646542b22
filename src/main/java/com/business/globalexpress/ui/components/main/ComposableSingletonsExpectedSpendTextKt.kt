package com.business.globalexpress.ui.components.main

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Shared composable lambdas for ExpectedSpendText.
internal object `ComposableSingletons$ExpectedSpendTextKt` {

  internal val `lambda$1636477636`: @Composable () -> Unit = {
    ExpectedSpendText(coupon = null)
  }

  internal val `lambda$1417162376`: @Composable () -> Unit = {
    Surface(
      content = `lambda$1636477636`)
  }

  /**
   * Same as the default case, but with an explicit price of 90000 to show a set amount.
   */
  internal val `lambda$_257804465`: @Composable () -> Unit = {
    ExpectedSpendText(price = 90000, coupon = null)
  }

  internal val `lambda$_1677843445`: @Composable () -> Unit = {
    Surface(
      content = `lambda$_257804465`)
  }
}
