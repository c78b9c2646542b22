package com.business.globalexpress.ui.components.main

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Shared composable lambdas for ExpectedSpendText.
internal object `ComposableSingletons$ExpectedSpendTextKt` {

  internal val `lambda$1636477636`: @Composable () -> Unit = {
    ExpectedSpendText(onClick = null)
  }

  internal val `lambda$1417162376`: @Composable () -> Unit = {
    Surface(
      content = `lambda$1636477636`)
  }

  /**
   * Same text as the default case, but with an explicit expectedSpend of 90000 to show a set
   * amount.
   */
  internal val `lambda$_257804465`: @Composable () -> Unit = {
    ExpectedSpendText(expectedSpend = 90000, onClick = null)
  }

  internal val `lambda$_1677843445`: @Composable () -> Unit = {
    Surface(
      content = `lambda$_257804465`)
  }
}
