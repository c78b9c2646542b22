/*
 * Shows the order confirmation page and turns a tap on its send button into either a package-limit
 * prompt or a confirmed order. The stateful OrderConfirmScreen collects the view model's state and
 * copies the incoming index and invoice data into the view model. It requests a quote on entry,
 * and again on resume when the view model reports expiry, then hands plain values to the stateless
 * overload for layout. That overload stacks a scrollable column of time, address and
 * payment/invoice sections under a floating bottom bar, whose measured height becomes the column's
 * bottom padding. A send tap opens PackLimitBottomSheet when the state asks for it, or else calls
 * viewModel.confirm with a callback that reports match time, request id and reserve flag to the
 * caller.
 */
package com.business.globalexpress.ui.screen.orderconfirm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.runtime.LaunchedEffect

import com.business.globalexpress.utils.DummyCreateHelper
import com.business.globalexpress.analytics.manager.setAnalyticsEventDeliveryOrderChecked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventChangeTimeClicked
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.response.IndexObj
import com.business.globalexpress.ui.components.common.AddressBlock
import com.business.globalexpress.ui.components.common.InvoicePickText
import com.business.globalexpress.ui.components.common.PayPickText
import com.business.globalexpress.ui.components.orderconfirm.PayMoneyBlock
import com.business.globalexpress.ui.components.orderconfirm.TimeChoseBlockErrorType
import com.business.globalexpress.ui.components.orderconfirm.TimeChoseBlock
import com.business.globalexpress.ui.components.orderconfirm.bottomsheet.PackLimitBottomSheet
import com.business.globalexpress.ui.theme.Gray300
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.White
import com.business.globalexpress.utils.LifecycleEffect
import com.business.globalexpress.R
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.CommonPositiveButton
import com.weltavan.compose.ui.components.common.ProgressDialog
import com.weltavan.compose.ui.components.common.TitleTextWithBadge

import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Holds the state and side effects; the view model defaults to the Koin-provided instance, so a
 * caller may pass its own.
 */
@Composable
fun OrderConfirmScreen(
    modifier: Modifier = Modifier,
    indexObj: IndexObj?,
    userInvoice: InvoiceObj?,
    viewModel: OrderConfirmViewModel = koinViewModel(),
    onRequestQuote: () -> Unit,
    onNavigateUp: () -> Unit,
    onSendOrder: (matchTime: Int, requestId: Int, isPending: Boolean) -> Unit,
    onInvoiceNextClick: () -> Unit,
    onPayNextClick: () -> Unit,
    onTimeClick: () -> Unit,
) {
    // Because uiState is a delegated local, each read (also inside the lambdas below) calls
    // getValue on the State, so a lambda sees the state current when it runs, not when it was
    // created.
    val uiState by viewModel.uiState.collectAsState()
    // Scope bound to this composition, needed because showing the bottom sheet is a suspending
    // call.
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet moves straight between hidden and fully expanded.
    val packageSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
    )

    // 依是否預約取對應的媒合時間後送單
    val sendOrder: () -> Unit = {
        val matchTime = if (!uiState.isReserve) {
            uiState.indexObj?.matchTime
        } else {
            // A null indexObj or field gives matchTime 0, and a null requestID gives 0; the
            // reserve flag is passed as the isPending argument. For example, isReserve false,
            // matchTime 15 and requestID 42 yields onSendOrder(15, 42, false), but only if
            // isSendButtonEnable is true at that moment.
            uiState.indexObj?.reserveMatchTime
        }

        if (uiState.isSendButtonEnable) onSendOrder(
            matchTime ?: 0, uiState.requestID ?: 0, uiState.isReserve
        )
    }

    // Keyed on both arguments, so it reruns whenever either reference changes; index data is
    // always set before invoice data.
    LaunchedEffect(indexObj, userInvoice) {
        viewModel.setIndexData(indexObj)
        viewModel.setInvoiceData(userInvoice)
    }

    // The Unit key makes this run once each time the screen enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        onRequestQuote()
    }

    // LocalLifecycleOwner.current ties the resume callback to the lifecycle owner hosting this
    // composable.
    LifecycleEffect(LocalLifecycleOwner.current, onResume = {
        // 注意: 注意倒數時間 若是過期重新報價
        if (viewModel.checkIsExpireTime()) {
            onRequestQuote()
        }
    })

    // innerPadding from the Scaffold keeps the content below the app bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            AppBar(
                onNavigationClick = onNavigateUp,
                title = stringResource(R.string.globalexpress_order_confirm_title),
            )
        },
    ) { innerPadding ->

        OrderConfirmScreen(
            modifier = Modifier.padding(innerPadding),
            bookTime = uiState.bookTime,
            reserve = uiState.isReserve,
            type = uiState.timeChoseBlockErrorType,
            matchTime = uiState.indexObj?.matchTime ?: 0,
            idValidCounterTime = uiState.idValidCounterTime,
            coupon = uiState.userCouponObj,
            ncpm = uiState.userNCPMObj,
            invoice = uiState.userInvoiceObj,
            getAddressData = uiState.getAddressData,
            sendAddressData = uiState.sendAddressData,
            finalFee = uiState.finalFee,
            fee = uiState.quotationObj?.fee,
            sendButtonEnable = uiState.isSendButtonEnable,
            request = uiState.confirmRequest,
            onChangeTimeClick = {
                onTimeClick()
                setMixpanelEventChangeTimeClicked(
                    "即時快遞",
                    viewModel.uiState.value.isReserve
                )
            },
            onChangeInvoiceClick = remember(onInvoiceNextClick) {
                { onInvoiceNextClick() }
            },
            onPayNextClick = onPayNextClick,
            onSendOrder = {
                if (uiState.shouldShowPackLimitPopup) {
                    // No confirmation happens on this path; the order only proceeds through the
                    // sheet's confirm button below.
                    coroutineScope.launch { packageSheetState.show() }
                } else viewModel.confirm(sendOrder)
            },
        )
    }

    // Shown whenever isLoading is true, independent of the Scaffold content.
    if (uiState.isLoading) {
        ProgressDialog()
    }

    // Always composed; whether it is visible is decided only by packageSheetState. Accepting calls
    // acceptPackLimitTerms before confirm, so that confirmation runs after the terms are recorded
    // as accepted.
    PackLimitBottomSheet(
        sheetState = packageSheetState,
        reparationLimit = uiState.reparationLimit.toString(),
        onConfirmBtnClicked = {
            viewModel.acceptPackLimitTerms()
            viewModel.confirm(sendOrder)
        },
    )
}

/**
 * Stateless overload: it receives only values and callbacks, so it holds no view model and chooses
 * none of the send-button behaviour itself.
 */
@Composable
fun OrderConfirmScreen(
    modifier: Modifier = Modifier,
    bookTime: String?,
    reserve: Boolean,
    type: TimeChoseBlockErrorType?,
    matchTime: Int,
    idValidCounterTime: String?,
    coupon: CouponObj?,
    ncpm: NCPMObj?,
    invoice: InvoiceObj?,
    getAddressData: GISGeocodeObj?,
    sendAddressData: GISGeocodeObj?,
    finalFee: String?,
    fee: Int?,
    sendButtonEnable: Boolean,
    request: ConfirmRequest?,
    onChangeTimeClick: () -> Unit,
    onChangeInvoiceClick: () -> Unit,
    onPayNextClick: () -> Unit,
    onSendOrder: () -> Unit,
) {
    // 因为底部 Row 是浮动的，所以内容区域需要添加底部内边距
    var bottomBarHeight by remember { mutableStateOf(0.dp) }
    // Used to convert the bottom bar's measured pixel height into dp.
    val density = LocalDensity.current

    // The bottom bar is drawn over the content, not below it. bottomBarHeight starts at 0.dp, so
    // the content's padding appears only after the bar's first measurement updates the state and
    // triggers recomposition. Padding is applied before verticalScroll, so the scroll viewport
    // itself ends above the bar.
    Box(modifier = modifier.fillMaxSize()) {
        // 内容区域（可滚动）
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .wrapContentHeight()
                .padding(bottom = bottomBarHeight) // 添加底部内边距
                .verticalScroll(rememberScrollState())
        ) {
            TitleTextWithBadge(titleText = stringResource(R.string.globalexpress_delivery_time_title))
            // minutes comes from matchTime, which the stateful caller fills from
            // indexObj.matchTime or 0, while isReserve and errorType come straight from state.
            TimeChoseBlock(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                time = bookTime,
                isReserve = reserve,
                errorType = type,
                onClick = onChangeTimeClick,
                minutes = matchTime,
            )
            Divider(color = Gray300, thickness = 8.dp)
            TitleTextWithBadge(
                modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
                titleText = stringResource(R.string.globalexpress_delivery_info_title),
            )

            // A null geocode object shows as an empty address string rather than hiding the block.
            AddressBlock(
                modifier = Modifier.padding(horizontal = 12.dp),
                getterAddress = getAddressData?.address ?: "",
                senderAddress = sendAddressData?.address ?: "",
                request = request,
            )

            Divider(
                modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                color = Gray300,
                thickness = 8.dp
            )
            TitleTextWithBadge(titleText = stringResource(R.string.globalexpress_delivery_pay_title))

            // The Row has a fixed 54dp height, which the vertical divider's fillMaxHeight relies
            // on.
            Surface(modifier = Modifier.padding(12.dp)) {
                Row(
                    modifier = Modifier
                        .height(54.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both pickers use weight(1f), so they split the width left after the 1dp
                    // divider equally; a missing ncpm icon becomes an empty image URL.
                    PayPickText(
                        modifier = Modifier.weight(1f),
                        ncpm = ncpm,
                        coupon = coupon,
                        imageUrl = ncpm?.icon.orEmpty(),
                        onClick = onPayNextClick,
                    )

                    // Padding comes before width, so the 1dp line is inset 12dp on each side and
                    // 2dp top and bottom.
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(horizontal = 12.dp, vertical = 2.dp)
                            .width(1.dp),
                        color = Gray300,
                    )

                    InvoicePickText(
                        modifier = Modifier.weight(1f),
                        invoiceInfo = invoice,
                        onClick = onChangeInvoiceClick,
                    )
                }
            }

            Spacer(Modifier.weight(1f))

        }


        // 底部工具栏（固定在底部）
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { size ->
                    bottomBarHeight = with(density) { size.height.toDp() }
                }
                .background(White),
        ) {
            // Thin line acting as the top edge of the floating bar.
            Divider(color = Gray300, thickness = 1.dp)

            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // price is the final fee text, while originalPrice is the quote's integer fee,
                // which may be null before a quote arrives; updateTime is the validity countdown
                // text.
                PayMoneyBlock(
                    price = finalFee,
                    originalPrice = fee,
                    updateTime = idValidCounterTime,
                    coupon = coupon
                ) {}

                // Pushes the button to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // Fixed width of 153dp with at least 48dp height; when sendButtonEnable is false
                // the button is disabled.
                CommonPositiveButton(
                    buttonText = stringResource(R.string.globalexpress_order_confirm_get_order_button),
                    enabled = sendButtonEnable,
                    modifier = Modifier
                        .heightIn(min = 48.dp)
                        .width(153.dp),
                    onButtonClick = remember(onSendOrder) {
                        {
                            // The analytics event fires on every enabled tap after onSendOrder
                            // returns, whether that tap opened the package sheet or started
                            // confirmation. remember(onSendOrder) reuses the wrapper only while
                            // the same callback reference is passed.
                            onSendOrder()
                            setAnalyticsEventDeliveryOrderChecked()
                        }
                    },
                )
            }
        }
    }
}

/**
 * With indexObj null, the screen's match time falls back to 0 and the view model comes from the
 * default koinViewModel().
 */
@Preview
@Composable
fun OrderConfirmScreenPreview(
) {
    GlobalExPressTheme {
        OrderConfirmScreen(
            indexObj = null,
            userInvoice = DummyCreateHelper.getCompanyInvoiceDummy(),
            onNavigateUp = {},
            onRequestQuote = {},
            onPayNextClick = {},
            onTimeClick = {},
            onInvoiceNextClick = {},
            onSendOrder = { matchTime: Int, requestId: Int, isPending: Boolean -> }
        )
    }
}
