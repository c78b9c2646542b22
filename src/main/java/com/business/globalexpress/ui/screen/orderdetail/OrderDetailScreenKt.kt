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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.response.CancelIndexObj
import com.business.globalexpress.data.model.api.response.CancelObj
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.AppBarStyle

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

// Builds the map, app bar and body content of the order detail screen and the click
// handlers they use.
@Composable
private fun OrderDetailMapLayout(
    sheetPeekHeight: Dp,
    routeMapObj: MapObj,
    viewModelObj: OrderDetailViewModel,
    onViewMapClick: () -> Unit,
    onDeliveryProofImageClick: () -> Unit,
    sheetTopPx: MutableState<Int>,
    paddingValues: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //上方地圖
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading sheetTopPx.value here recomposes the map content whenever the sheet's top
            // position, in pixels, changes.
            OrderDetailMapContent(
                modifier = Modifier.fillMaxSize(),
                orderDetailEnterType = viewModelObj.orderDetailEnterType,
                routeMapObj = routeMapObj,
                sheetPeekHeight = sheetPeekHeight,
                onViewMapClick = onViewMapClick,
                onDeliveryProofImageClick = onDeliveryProofImageClick,
                mapHeight = sheetTopPx.value
            )
        }


        // The map box takes whatever height is left after this spacer. With a 100.dp peek height,
        // the spacer is 223.dp, so the peeking sheet plus the spacer add up to 323.dp below the
        // map.
        Spacer(
            modifier = Modifier
                .height(323.dp-sheetPeekHeight)
        )
    }
}

@Composable
private fun OrderDetailAppBarContent(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onBackClick: () -> Unit,
    screenStateObj: State<OrderDetailUiState>
) {
    val moreIcon = R.drawable.globalexpress_icon_more

    // The more action exists only while isMoreShow is true. Otherwise null is passed to AppBar.
    val moreClickFun = if (screenStateObj.value.isMoreShow) {
        // Keyed on the scope and sheet state so the same lambda instance survives recompositions.
        remember(coroutineScope, sheetState) {
            { onMoreClick(coroutineScope, sheetState) }
        }
    } else null
    AppBar(
        onBackClick = onBackClick,
        onShareClick = moreClickFun,
        title = stringResource(R.string.globalexpress_order_detail_title),
        style = AppBarStyle(moreIcon = moreIcon)
    )
}

private fun onMoreClick(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // Launched in the caller's scope, so the click returns before the sheet action finishes.
    coroutineScope.launch {
        orderDetailScreen10Action(sheetState)
    }
}// 訂單詳情內容

@Composable
private fun OrderDetailBodyContent(
    rowListState: ScrollState,
    onAdminChat: (String) -> Unit,
    viewModelObj: OrderDetailViewModel,
    onCancelOrder: () -> Unit,
    onInvoiceClick: (InvoiceDetailBundle) -> Unit,
    invoiceDetailObj: InvoiceDetailBundle,
    onCommentSubmit: (String, Int) -> Unit,
    screenStateObj: State<OrderDetailUiState>,
    showCommentSheet: MutableState<Boolean>,
    innerPadding: PaddingValues
) {
    val paddingModifier = Modifier.padding(innerPadding)
    val screenState = screenStateObj.value

    val onCheckCancel = remember(
        viewModelObj, onCancelOrder
    ) {
        {
            viewModelObj.checkCancelOrder(
                onCancelOrder = onCancelOrder
            )
            // The trailing Unit makes the lambda's type () -> Unit whatever checkCancelOrder
            // returns.
            Unit
        }
    }

    // Rebuilt when the invoice bundle changes, so the click passes the current bundle.
    val onInvoice = remember(onInvoiceClick, invoiceDetailObj) {
        {
            onInvoiceClick(invoiceDetailObj)
            Unit
        }
    }

    val onShowComment = remember {
        {
            showCommentSheet.value = true
            Unit
        }
    }

    // Reads requestID and rating from the State when clicked rather than when composed, so the
    // latest values are submitted. It is keyed on the State holder, not its value, so rating
    // changes do not recreate the lambda.
    val onRatingSelect = remember(onCommentSubmit, screenStateObj) {
        {
            onCommentSubmit(screenStateObj.value.requestID, screenStateObj.value.rating)
            Unit
        }
    }

    val onRefresh = remember(viewModelObj) {
        {
            viewModelObj.getOrderDetail()
            Unit
        }
    }

    // 可捲動的訂單詳情內容。
    OrderDetailSheetContent(
        paddingModifier = paddingModifier,
        screenState = screenState,
        rowListState = rowListState,
        isPackageOnly = false,
        onAdminChat = onAdminChat,
        onCancelOrder = onCheckCancel,
        onInvoiceClick = onInvoice,
        onShowComment = onShowComment,
        onRatingSelect = onRatingSelect,
        showDriverInfo = true,
        onRefresh = onRefresh
    )
}


private fun onSheetClick(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    coroutineScope.launch {
        orderDetailScreen14Action(sheetState)
    }
}

private fun onCancelConfirmed(
    coroutineScope: CoroutineScope,
    viewModelObj: OrderDetailViewModel,
    sheetState: ModalBottomSheetState,
    context: Context,
    cancelIndexObj: CancelIndexObj,
    onCashError: () -> Unit,
    screenStateObj: State<OrderDetailUiState>,
    cancelObj: CancelObj
) {
    // The cancel action runs asynchronously. Any cash error is reported through onCashError, not
    // to this caller.
    coroutineScope.launch {
        orderDetailScreen15Action(viewModelObj,cancelObj , sheetState,context,cancelIndexObj,onCashError,screenStateObj)
    }
}
