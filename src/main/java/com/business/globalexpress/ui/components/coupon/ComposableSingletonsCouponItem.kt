/*
 * Stacks three CouponItem samples in a Column with 8 dp padding and 8 dp gaps between them. Every
 * callback is a no-op, so the samples only show how each item state looks.
 */
package com.business.globalexpress.ui.components.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsCouponItem {
  /**
   * The first two samples share the same model arguments and differ only in isSelected. The third
   * flips the second and third boolean arguments and stays unselected, which gives three
   * contrasting item states.
   */
  internal val couponItemSamples: @Composable () -> Unit = {
    Column(
      modifier =
      Modifier
        .padding(8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      content =
      {
        CouponItem(
          couponItemModel = CouponItemModel(
            "未選優惠券名稱",
            true,
            false,
            10,
            true,
            "10",
          ),
          isSelected = false,
          onCouponSelect = {},
          onCouponInfoClick = {},
        )

        CouponItem(
          couponItemModel = CouponItemModel(
            "已選優惠券名稱",
            true,
            false,
            10,
            true,
            "10",
          ),
          isSelected = true,
          onCouponSelect = {},
          onCouponInfoClick = {},
        )

        CouponItem(
          couponItemModel = CouponItemModel(
            "已失效優惠券名稱",
            false,
            true,
            10,
            true,
            "10",
          ),
          isSelected = false,
          onCouponSelect = {},
          onCouponInfoClick = {},
        )
      },
    )
  }
}
