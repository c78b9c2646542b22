/*
 * Supplies a composable that draws BulletPointText with a fixed multi-sentence string, plus a
 * lambda that wraps it in a Material Surface.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.gray700

internal object ComposableSingletonsBulletPointTextKt {
  /**
   * Uses the body_3 style and gray700 color from the theme package. A change to either value
   * changes how this text renders.
   */
  val bulletPointTextContent: @Composable () -> Unit = {
    BulletPointText(
        text =
            "\u767c\u7968\u958b\u7acb\u5f8c\u6703\u5bc4\u5230\u60a8\u7684\u96fb\u5b50\u4fe1\u7bb1\u3002\u7cfb\u7d71\u6703\u81ea\u52d5\u5e6b\u60a8\u5c0d\u734e\uff0c\u4e2d\u734e\u5f8c\u5c07email\u901a\u77e5\u60a8\uff0c\u4e26\u7528\u639b\u865f\u5bc4\u51fa\u7d19\u672c\u767c\u7968\u3002",
        textStyle = body_3,
        color = gray700)
  }

  /**
   * Wraps bulletPointTextContent in a Surface.
   */
  val bulletPointTextSurface: @Composable () -> Unit = {
    Surface(content = bulletPointTextContent)
  }
}
