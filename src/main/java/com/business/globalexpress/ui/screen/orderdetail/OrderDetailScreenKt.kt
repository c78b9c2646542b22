package com.business.globalexpress.ui.screen.orderdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventOrderCancelClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemReportClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDeliveryServicePhoneClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventRouteShareClicked
import com.business.globalexpress.data.model.api.api_obj.MapObj
import com.business.globalexpress.data.model.api.enum_.ActionFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Maps an action flag to its behaviour; REORDER and any flag not listed here do nothing.
 */
private fun orderActionHandler(
    model: OrderDetailViewModel,
    onCancelCheck: () -> Unit,
    onReportProblem: (Int) -> Unit,
    context: Context,
    onTrackProblem: (Int) -> Unit,
    onReceipt: (InvoiceDetailBundle) -> Unit,
    bundle: InvoiceDetailBundle,
    onRate: (Int?, Int?) -> Unit,
    uiState: State<OrderDetailUiState>,
    showSign: MutableState<Boolean>,
): (Int) -> Unit = { flag: Int ->
    when (flag) {
        // Cancelling goes through the view model's check, which is handed onCancelCheck.
        ActionFlag.CANCEL_ORDER.value -> model.checkCancelOrder(onCancelCheck)
        ActionFlag.REPORT_PROBLEM.value -> {
            setMixpanelEventProblemReportClicked("\u5373\u6642\u5feb\u905e")
            // A null requestID is sent as 0, so the receiver must read 0 as no request.
            onReportProblem(uiState.value.requestID ?: 0)
        }
        ActionFlag.CALL.value -> {
            // ACTION_DIAL only opens the dialer with the number filled in and never places the
            // call itself.
            val intentC =
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uiState.value.riderInfo?.salesrepTel))
            setMixpanelEventDeliveryServicePhoneClicked(
                uiState.value.orderDesc ?: "", "\u5373\u6642\u5feb\u905e")
            ContextCompat.startActivity(
                context,
                intentC,
                null
            )
        }
        ActionFlag.TRACK_PROBLEM.value -> onTrackProblem(uiState.value.requestID ?: 0)
        ActionFlag.RECEIPT.value -> onReceipt(bundle)
        ActionFlag.SHARE.value -> {
            val shareInfo = uiState.value.shareInfo
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareInfo?.url)
                putExtra(Intent.EXTRA_TITLE, shareInfo?.text)
                type = "text/plain"
            }
            // A null title lets the system chooser use its default title.
            val shareIntent = Intent.createChooser(sendIntent, null)
            setMixpanelEventRouteShareClicked("\u5373\u6642\u5feb\u905e")
            ContextCompat.startActivity(
                context,
                shareIntent,
                null)

        }
        ActionFlag.SIGN.value -> showSign.value = true
        // Passes requestID and rating through as they are, nulls included, unlike REPORT_PROBLEM
        // and TRACK_PROBLEM, which fall back to 0.
        ActionFlag.RATE.value -> onRate(uiState.value.requestID, uiState.value.rating)
        ActionFlag.REORDER.value -> {
        }
    }
}

@Composable
private fun BoxWithConstraintsScope.orderDetailBoxContent(
    scaffoldState: BottomSheetScaffoldState,
    headerHeight: Dp,
    scrollState: ScrollState,
    onSheetAction: (Int) -> Unit,
    model: OrderDetailViewModel,
    onCancelCheck: () -> Unit,
    onReceipt: (InvoiceDetailBundle) -> Unit,
    bundle: InvoiceDetailBundle,
    onRate: (Int?, Int?) -> Unit,
    uiState: State<OrderDetailUiState>,
    showSign: MutableState<Boolean>,
    mapObj: MapObj,
    onCancelSheet: () -> Unit,
    onSheetClose: () -> Unit,
    showContentSign: MutableState<Boolean>,
) {
    // The sheet takes the full box height minus the header.
    val sheetHeight = LocalDensity.current.run { constraints.maxHeight.toDp() - headerHeight }
    // The sheet receives the same cancel, receipt, sign and rate callbacks as the action handler,
    // with loading fixed off; 323 dp of it shows when collapsed.
    BottomSheetScaffold(
        sheetContent = {
            OrderDetailSheetContent(
                modifier = Modifier.requiredHeight(sheetHeight),
                orderDetailState = uiState.value,
                scrollState = scrollState,
                showHandler = true,
                onAction = onSheetAction,
                checkCancelOrder = { model.checkCancelOrder(onCancelCheck) },
                onReceipt = { onReceipt(bundle) },
                showSign = { showSign.value = true },
                showRate = {
                    onRate(
                        uiState.value.requestID,
                        uiState.value.rating
                    )
                },
                isLoading = false,
                refreshOrderDetail = { model.getOrderDetail() },
            )

        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 323.dp,
        sheetElevation = 0.dp,
        sheetShape = RoundedCornerShape(0.dp),
        content = {
            OrderDetailContent(
                modifier = Modifier
                    .padding(it),
                headerHeight = headerHeight,
                mapObj = mapObj,
                model = model,
                onCancelSheet = onCancelSheet,
                onSheetClose = onSheetClose,
                showSign = showContentSign,
            )
        }
    )
}

private fun cancelOrderSheetAction(
    scope: CoroutineScope,
    uiState: State<OrderDetailUiState>,
    sheetState: ModalBottomSheetState,
) {
    // A null isReserve is logged as false and a null orderDesc as an empty string.
    setMixpanelEventOrderCancelClicked(
        uiState.value.isReserve ?: false,
        uiState.value.orderDesc ?: "", "\u5373\u6642\u5feb\u905e")
    // show() suspends, so it is launched in the given scope after the cancel click has been
    // logged.
    scope.launch { sheetState.show() }
}
