/*
 * Supplies a composable that draws AutoSizeText with a long fixed string inside a 300 dp width,
 * plus a lambda that wraps it in a Material Surface.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsAutoSizeTextKt {
  /**
   * The width modifier caps the text at 300 dp, however long the string is.
   */
  val autoSizeTextContent: @Composable () -> Unit = {
    AutoSizeText(
        "\u9019\u662f\u975e\u5e38\u975e\u5e38\u975e\u5e38\u975e\u5e38\u975e\u5e38\u975e\u5e38\u9577\u7684\u6587\u5b57,\u6703\u81ea\u52d5\u7e2e\u6e1b\u5b57\u9ad4\u5927\u5c0f\u81ea\u5df1\u7b26\u5408\u5bec\u5ea6",
        Modifier.width(300.dp))
  }

  val autoSizeTextSurface: @Composable () -> Unit = {
    Surface(content = autoSizeTextContent)
  }
}
