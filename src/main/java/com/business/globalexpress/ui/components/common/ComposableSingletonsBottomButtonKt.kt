/*
 * Supplies a composable that shows an enabled BottomButtonWithDivider and a lambda that wraps it
 * in a Material Surface.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R

internal object ComposableSingletonsBottomButtonKt {
  /**
   * The label comes from stringResource, so it must be read inside a running composition. The
   * click callback does nothing.
   */
  val bottomButtonContent: @Composable () -> Unit = {
    BottomButtonWithDivider(
        enabled = true,
        text = stringResource(R.string.globalexpress_common_check_order),
        onClick = {})
  }

  val bottomButtonSurface: @Composable () -> Unit = {
    Surface(content = bottomButtonContent)
  }
}
