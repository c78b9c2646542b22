/*
 * Holds one reusable composable lambda that draws the order-detail cancel label in red text with
 * the btn_1 style.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.btn_1
import com.business.globalexpress.ui.theme.primaryRed

object ComposableSingletonsOrderDetailScreenKt {
  /**
   * The RowScope receiver lets this lambda be passed to any row-scoped content slot, such as a
   * Material button's content.
   */
  internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.globalexpress_order_detail_button_cancel), color = primaryRed,
        style = btn_1)
  }
}
