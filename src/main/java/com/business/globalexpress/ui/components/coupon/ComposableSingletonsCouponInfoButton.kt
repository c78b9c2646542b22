package com.business.globalexpress.ui.components.coupon

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCouponInfoButton {
  /**
   * Disabled and unselected, with a no-op click, so only the disabled colours show.
   */
  internal val lambda1: @Composable () -> Unit = {
    CouponInfoButton(
      isEnable = false,
      isSelected = false,
      onClick = {},
    )
  }

  /**
   * Wrapping in Surface gives the sample a background and content colour to draw on.
   */
  internal val lambda2: @Composable () -> Unit = {
    Surface {
        lambda1()
    }
  }
}
