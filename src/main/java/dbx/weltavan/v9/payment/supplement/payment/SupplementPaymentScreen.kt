package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SupplementPaymentScreen(
    modifier: Modifier,
    onBack: () -> Unit,
    model: SupplementPaymentViewModel,
    onPay: (
        paymentOptionType: PaymentOptionType,
        ticketObj: TicketObj?,
        pointList: List<PointObj>,
        ticketRequest: TicketRequest,
    ) -> Unit,
    onNavigateA: () -> Unit,
    onNavigateB: () -> Unit,
    onCancelRide: (url: String, title: String) -> Unit,
    title: String,
) {
    // The first value comes from the current StateFlow value, so the screen draws immediately.
    val uiState = model.uiState.collectAsState()

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(id = R.string.pay_unpaid_amount),
                gradient = true,
                onBack = onBack,
            )
        },
        bottomBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With a rePayAmount of 150, the label is the confirm text followed by " $150".
                val confirmButtonText =
                    stringResource(R.string.common_alert_button_payment_confirm) + " $" + model.rePayAmount
                // Reading uiState.value here makes the bottom bar recompose and re-check the
                // button on every change to defaultPayment.
                val confirmButtonIsEnable = model.checkPaymentIsValid(uiState.value.defaultPayment)
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = confirmButtonText,
                    enable = confirmButtonIsEnable,
                    onClick = remember(model) {
                        // The bound reference is remembered per model, so PrimaryButton gets the
                        // same onClick instance on each recomposition.
                        model::postRePayApi
                    },
                )
            }
        },
        content = { innerPadding ->
            SupplementPaymentScreenContent(
                uiState = uiState,
                model = model,
                onPay = onPay,
                onNavigateA = onNavigateA,
                onNavigateB = onNavigateB,
                onCancelRide = onCancelRide,
                title = title,
                innerPadding = innerPadding,
            )
        },
    )
}

@Composable
private fun SupplementPaymentScreenContent(
    uiState: State<SupplementPaymentUiState>,
    model: SupplementPaymentViewModel,
    onPay: (
        paymentOptionType: PaymentOptionType,
        ticketObj: TicketObj?,
        pointList: List<PointObj>,
        ticketRequest: TicketRequest,
    ) -> Unit,
    onNavigateA: () -> Unit,
    onNavigateB: () -> Unit,
    onCancelRide: (url: String, title: String) -> Unit,
    title: String,
    innerPadding: PaddingValues,
) {
    SupplementPaymentBody(
        modifier = Modifier
            .padding(innerPadding)
            .statusBarsPadding()
            .navigationBarsPadding(),
        defaultPayment = uiState.value.defaultPayment,
        defaultCompanyName = uiState.value.defaultCompanyName,
        checkIsEnableChooseCompany = model.checkIsEnableChooseCompany(),
        supplementUiModelList = uiState.value.supplementUiModelList,
        checkIsHaveDiscount = model.checkIsHaveDiscount(),
        selectPage = uiState.value.selectPage,
        onPay = remember(onPay, uiState, model) {
            {
                // The State object, not its value, is the remember key, so this lambda survives
                // recompositions and still reads the latest defaultPayment, page and points when
                // it runs. When supplementUiModelList is non-null, selectPage must be set before
                // paying, or the !! throws.
                onPay(
                    uiState.value.defaultPayment,
                    uiState.value.supplementUiModelList?.get(uiState.value.selectPage!!)?.selectTicketObj,
                    uiState.value.selectPointList,
                    model.buildSupplementTicketRequest(),
                )
            }
        },
        onSelectPage = remember(model) {
            {
                model.selectPage = it
            }
        },
        onNavigateA = onNavigateA,
        onNavigateB = onNavigateB,
        onMapReady = remember(model) {
            {
                model.notifyMapReady()
            }
        },
        onCancelRide = remember(onCancelRide, model, title) {
            {
                // The URL is read from model when the callback fires, not when it is remembered.
                onCancelRide(model.cancelRideUrl, title)
            }
        },
    )
}

private fun CoroutineScope.sheetActionEight(sheetState: ModalBottomSheetState) {
    // hide() is a suspend call that runs the sheet animation, so it needs its own coroutine in the
    // caller's scope.
    launch {
        sheetState.hide()
    }
}

private fun CoroutineScope.sheetActionNine(sheetState: ModalBottomSheetState) {
    // show() also suspends until the sheet animation ends, so it runs in a launched coroutine.
    launch {
        sheetState.show()
    }
}
