/*
 * Defines three composable lambdas for the empty order-detail state. One draws a centred button
 * label from a string resource, one renders OrderDetailEmpty with a no-op callback, and one wraps
 * that render in a Surface.
 */
package com.business.globalexpress.ui.screen.orderdetail.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.btn_2

object ComposableSingletonsOrderDetailEmptyKt {

    /**
     * The RowScope receiver lets this lambda be passed straight into a Row-based content slot.
     */
    internal val emptyButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.globalexpress_common_error_bottom_sheet_un_know_button),
            color = black,
            textAlign = TextAlign.Center,
            style = btn_2
        )
    }

    /**
     * Uses a bare Modifier with no vertical scroll, unlike the other order-detail states.
     */
    internal val orderDetailEmptyContent: @Composable () -> Unit = {
        OrderDetailEmpty(Modifier, { })
    }

    internal val orderDetailEmptySurface: @Composable () -> Unit = {
        Surface(content = orderDetailEmptyContent)
    }
}
