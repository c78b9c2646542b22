/*
 * Stores composable lambdas that render MainAddressText with fixed sample values; only the Send
 * variant gets a Surface wrapper.
 */
package com.business.globalexpress.ui.components.main

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.ui.components.type.DeliverType

// Shared composable lambdas for MainAddressText.
internal object `ComposableSingletons$MainAddressTextKt` {

  internal val `lambda$415551118`: @Composable () -> Unit = {
    MainAddressText(type = DeliverType.Get, address = "地球市火星區水星路212號點地球市火星區水星路212號點12號點12號點", subtitle = "3樓樓梯間")
  }

  /**
   * Omitting address makes MainAddressText fall back to its default for that parameter.
   */
  internal val `lambda$359279659`: @Composable () -> Unit = {
    MainAddressText(type = DeliverType.Send, subtitle = "3樓樓梯間")
  }

  internal val `lambda$_1555473689`: @Composable () -> Unit = {
    Surface(
      content = `lambda$359279659`)
  }
}
