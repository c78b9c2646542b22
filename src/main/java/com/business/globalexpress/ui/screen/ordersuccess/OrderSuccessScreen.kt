/*
 * Shows the order-confirmation screen: an app bar whose navigation click calls onCloseClick, above
 * a success message and a button that opens the order list. State comes from the view model's
 * uiState flow, collected as Compose state so changes to the minutes, reservation flag or request
 * ID trigger recomposition. The private content composable takes only plain values and callbacks,
 * so the preview can render it without a view model.
 */
package com.business.globalexpress.ui.screen.ordersuccess

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.BottomButtonWithDivider
import com.business.globalexpress.ui.components.ordersuccess.OrderSuccessBlock
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.weltavan.compose.ui.components.common.AppBar
import org.koin.androidx.compose.koinViewModel

/**
 * The callback receives the ID of the request to open.
 */
internal typealias NavigateToOrderList = (dataId: Int) -> Unit

@Composable
fun OrderSuccessScreen(
    modifier: Modifier = Modifier,
    model: OrderSuccessViewModel = koinViewModel(),
    onCloseClick: () -> Unit,
    navigateToOrderList: NavigateToOrderList
) {
    val state by model.uiState.collectAsState()
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            AppBar(
                onNavigationClick = onCloseClick
            )
        }
    ) {
        // padding(it) applies the Scaffold's inner padding so the content sits below the app bar;
        // a null requestID is sent on as 0.
        OrderSuccessContent(
            modifier = Modifier.padding(it),
            onCheckClick = {
                navigateToOrderList(state.requestID ?: 0)
            },
            minute = state.contentMinute,
            isReserve = state.isReserve
        )
    }
}

@Composable
private fun OrderSuccessContent(
    modifier: Modifier = Modifier,
    onCheckClick: () -> Unit,
    minute: Int?,
    isReserve: Boolean
) {
    Column(
        modifier = modifier
    ) {
        OrderSuccessBlock(
            modifier = Modifier,
            minutes = minute,
            isReserveOrder = isReserve
        )
        // Takes whatever vertical space the Column has left after the block and the button, which
        // pushes the button to the bottom.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        // The button is always enabled, so onCheckClick can fire at any time.
        BottomButtonWithDivider(
            modifier = Modifier,
            enabled = true,
            text = stringResource(
                R.string.globalexpress_common_check_order
            ),
            onClick = onCheckClick
        )
    }
}

@Preview
@Composable
fun OrderSuccessScreenPreview() {
    GlobalExPressTheme {
        Surface {
            // Sample values let the preview show a reserved order with 15 minutes.
            OrderSuccessContent(
                onCheckClick = { },
                minute = 15,
                isReserve = true
            )
        }
    }
}
