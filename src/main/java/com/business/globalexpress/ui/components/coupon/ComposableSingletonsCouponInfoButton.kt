/*
 * Holds two composable lambdas that draw a disabled, unselected CouponInfoButton with a no-op
 * click; the second draws the first inside a Surface.
 */
package com.business.globalexpress.ui.components.coupon

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsCouponInfoButton {
  internal val couponInfoButtonContent: @Composable () -> Unit = {
    CouponInfoButton(
      isEnable = false,
      isSelected = false,
      onClick = {},
    )
  }

  internal val couponInfoButtonSurface: @Composable () -> Unit = {
    Surface {
        couponInfoButtonContent()
    }
  }
}
