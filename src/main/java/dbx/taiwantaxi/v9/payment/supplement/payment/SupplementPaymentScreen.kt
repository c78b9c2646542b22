package dbx.weltavan.v9.payment.supplement.payment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_object.RePayObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SupplementPaymentScreen(
    modifier: Modifier = Modifier,
    model: SupplementPaymentViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onChangePaymentClick: (paymentOptionType: PaymentOptionType, ticketObj: TicketObj, rewardPointList: List<RewardPointsModel>, buildData: BuildTicketRequestData?) -> Unit,
    onRePayResult: (
        rePayObj: RePayObj,
        isBusinessPayment: Boolean,
    ) -> Unit,
    onClickLoginBusiness: () -> Unit,
    onDataInput: (isShowTransactionNoTextField:Boolean, noteReasonType: NoteReasonType, rePayRequest: RePayRequest) -> Unit,
    onChooseCompany: () -> Unit,
    onLaunchWebViewPage: (title: String, url: String) -> Unit
) {
    val uiState = model.uiState.collectAsState()
    val loadingState = model.loadingApiState.collectAsState()

    // Resolved here because stringResource is composable and cannot be called inside the URL
    // callback below.
    val monkeyPatchTitle = stringResource(id = R.string.cancel_fee_announcement_banner_title)

    // skipHalfExpanded makes the sheet move only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scope = rememberCoroutineScope()

    // Back press goes through onNavigateUp instead of the default back behaviour.
    BackHandler { onNavigateUp() }

    // Keyed on Unit, so initialisation runs once while this screen stays in composition.
    LaunchedEffect(Unit) {
        model.initSupplementView()
    }

    // Re-keyed on isMapReady. The loading state is cleared only after the map reports ready, not
    // on the initial false value.
    LaunchedEffect(uiState.value.isMapReady) {
        if (uiState.value.isMapReady) {
            model.resetLoadingState()
        }
    }

    Surface(color = white) {
        SupplementPaymentScreen(
            modifier = modifier,
            model = model,
            state = uiState,
            onBack = onNavigateUp,
            onChangePaymentClick = { paymentOptionType, ticketObj, rewardPointList, buildData ->
                onChangePaymentClick.invoke(
                    paymentOptionType,
                    ticketObj,
                    rewardPointList,
                    buildData
                )
            },
            onClickEInvoiceSettingsMenu = { onClickLoginBusiness.invoke() },
            onClickCorporateUnifiedCheckout = { onChooseCompany.invoke() }
        ) { url ->
            onLaunchWebViewPage.invoke(
                monkeyPatchTitle,
                url
            )
        }
    }

    when (val state: SupplementPaymentApiLoadingState = loadingState.value) {
        is SupplementPaymentApiLoadingState.Loading -> {
            ProgressDialog()
        }
        is SupplementPaymentApiLoadingState.Error -> {
            // Runs once when the Error state appears: it opens the sheet, then resets the loading
            // state so the sheet is not reopened on recomposition.
            LaunchedEffect(Unit) {
                sheetState.forceShow()
                model.resetLoadingState()
            }
        }
        is SupplementPaymentApiLoadingState.GoToPaymentResultPage -> {
            state.rePayObj?.let {
                onRePayResult.invoke(it, model.checkSelectPaymentIsBusinessSigning())
            }
            // Reset runs even when rePayObj is null, so a missing result still leaves this state.
            model.resetLoadingState()
        }
        is SupplementPaymentApiLoadingState.GoToDataInput -> {
            // Navigates inside an effect so it fires once per entry into this state, then resets
            // so the data-input step is not triggered again on recomposition.
            LaunchedEffect(Unit) {
                onDataInput.invoke(state.isShowTransactionNoTextField, state.noteReasonType, state.rePayRequest)
                model.resetLoadingState()
            }
        }
        else -> {}
    }

    // Falls back to the generic error text when apiErrorMsg is null or empty.
    ConfirmBottomSheet(
        modalSheetState = sheetState,
        title = stringResource(id = R.string.callCarNotify_alertTitle_notify), 
        message = uiState.value.apiErrorMsg.let { if (it.isNullOrEmpty()) stringResource(id = R.string.result_error_dedicated) else it }, 
        onDismiss = { scope.launch { sheetState.hide() } },
        rightBtnText = stringResource(id = R.string.alert_button_confirm),
        onRightButtonClick = { scope.launch { sheetState.hide() } } 
    )
}
