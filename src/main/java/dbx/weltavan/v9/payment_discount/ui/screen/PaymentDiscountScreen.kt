/*
 * Builds the Compose screen where a rider picks a payment method and discounts before going back
 * to the previous screen. PaymentDiscountScreen reads uiState, loadingState and the sub-payment
 * selection map from PaymentDiscountViewModel, initializes the view model once, and turns every
 * click into view model event calls plus selectPaymentOption. It passes plain values and callbacks
 * into the stateless PaymentContent, which draws the default bound card or an add button, a
 * four-column grid of in-car options and a discount block. Two bottom sheets handle choosing among
 * bound cards and among sub-payments of an in-car option, and a third shows API errors. New cards
 * come back from AddPaymentActivity through handleAddPaymentActivityResult. The sub-payment sheet
 * lists only options that are available or whose paymentId the view model holds locally.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.Gray700
import dbx.weltavan.v9.base.compose.theme.Subtitle_1
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.TitleTextWithBadge
import com.weltavan.compose.ui.components.common.CardState
import com.weltavan.compose.ui.components.pay.AddBoundPaymentButton
import com.weltavan.compose.ui.components.pay.PaymentOptionItem
import com.weltavan.compose.ui.components.pay.PaymentOptionItemModel
import com.weltavan.compose.ui.components.pay.PaymentCardInfo
import com.weltavan.compose.ui.components.pay.PaymentCardInfoModel
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.DiscountBlock
import dbx.weltavan.v9.base.compose.components.DividerWithText
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.Gray300
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment.PaymentResultContract.AddPaymentFlow.RESULT_AFTER_BINDING_SUCCESS
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.ui.components.BoundPaymentDialog
import dbx.weltavan.v9.payment_discount.ui.components.SubInCarPaymentDialog
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentDiscountViewModel
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Reads the activity result and calls onBoundPaymentListUpdated only when the result code is
 * RESULT_AFTER_BINDING_SUCCESS; any other code, including a cancel, leaves the callback uncalled.
 * On success, the callback gets null if the intent or the "BOUND_SUCCESS_NCPM_OBJ_LIST" extra is
 * missing, and otherwise a new list holding just the NCPMObj elements.
 */
fun handleAddPaymentActivityResult(
    result: ActivityResult,
    onBoundPaymentListUpdated: (ArrayList<NCPMObj>?) -> Unit,
) {
    if (result.resultCode == RESULT_AFTER_BINDING_SUCCESS) {
        val ncpmObjList = result.data?.let { intent ->
            val uncheckedList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "BOUND_SUCCESS_NCPM_OBJ_LIST",
                    ArrayList::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("BOUND_SUCCESS_NCPM_OBJ_LIST")
                    as? ArrayList<*>
            }

            // filterIsInstance drops any element that is not an NCPMObj. For example, a list of
            // two NCPMObj and one other object gives a two-item list. An empty extra gives an
            // empty list, not null. Wrapping the result in ArrayList matches the callback's
            // parameter type.
            uncheckedList
                ?.filterIsInstance<NCPMObj>()
                ?.let { ArrayList(it) }
        }

        // This is reached even when the list is null, so the view model must cope with a null
        // update after a successful binding.
        onBoundPaymentListUpdated(ncpmObjList)
    }
}

@Composable
fun PaymentDiscountScreen(
    modifier: Modifier = Modifier,
    viewModel: PaymentDiscountViewModel = koinViewModel(),
    callCarType: CallCarType?,
    orderInfoSvcType: OrderInfoSvcType?,
    svcType: SvcType?,
    selectedPayment: PaymentOptionType?,
    showInCarPayments: Boolean,
    onNavigateUp: (
        selectedPayment: PaymentOptionType?,
        selectedCoupon: TicketObj?,
        selectedPoint: List<RewardPointsModel>?,
    ) -> Unit,

    goToCoupon: (selectedDiscount: List<RewardPointsModel>?) -> Unit
) {
    // Both flows are collected as Compose state, so any emission recomposes the screen and the
    // sheets below with the new values.
    val uiState by viewModel.uiState.collectAsState()
    val loadingState by viewModel.loadingState.collectAsState()

    val scope = rememberCoroutineScope()
    // skipHalfExpanded makes each sheet move straight between hidden and fully expanded. The error
    // sheet is driven from the loadingState effect, and the other two sheets from clicks.
    val apiErrorSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    val boundPaymentSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val subInCarPaymentSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Holds the chosen sub-payment per parent paymentId. It is filled in the sub-payment sheet's
    // callback, and PaymentContent reads it to mark grid items as selected. currentSubPaymentType
    // remembers which parent opened that sheet, so the choice can be stored under the right key.
    val selectedSubPaymentMap by viewModel.selectedSubPaymentMap.collectAsState()
    // 追蹤當前選中的 SubPayment 類型
    val currentSubPaymentType = remember { mutableStateOf<PayOptInfoObj?>(null) }

    val context = LocalContext.current

    // 定义新增支付结果处理器
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleAddPaymentActivityResult(result, viewModel::updateBoundPaymentListAfterAdding)
    }

    // Wraps the launch so handleAddPayment can pass it as a callback. Results come back through
    // the launcher above into updateBoundPaymentListAfterAdding.
    val startAddPaymentActivityResult = {
        AddPaymentActivity.launch(context, launcher)
    }

    // 先檢查綁定狀態，再開啟新增支付頁
    fun handleAddPayment() {
        // The activity launch is handed to checkBoundListStatusApi as a callback, so whether and
        // when the add-payment page opens is up to that check.
        scope.launch {
            viewModel.checkBoundListStatusApi {
                startAddPaymentActivityResult.invoke()
            }
        }
        // launch returns at once, so this click event is logged before the bound-list check
        // finishes, whatever the check's outcome.
        viewModel.handleBoundPaymentAddClickedEvent()
    }

    // System back does not pop by itself. It reports the current payment, coupon and points
    // through onNavigateUp, the same as the app bar's navigation click.
    BackHandler {
        onNavigateUp(uiState.selectedPayment, uiState.selectedCoupon, uiState.selectedPoint)
    }

    // Keyed on Unit, so initialize and the viewed event run once when the screen enters
    // composition. Later changes to selectedPayment, orderInfoSvcType or showInCarPayments do not
    // re-run them.
    LaunchedEffect(Unit) {
        viewModel.initialize(selectedPayment, orderInfoSvcType, showInCarPayments)
        viewModel.handlePaymentSettingViewedEvent(callCarType, svcType)
    }

    // Re-runs whenever loadingState changes and opens the error sheet only for Error. A new value
    // equal to the current one does not trigger it again.
    LaunchedEffect(loadingState) {
        if (loadingState is ApiLoadingState.Error) {
            apiErrorSheetState.forceShow()
        }
    }

    Scaffold(
        modifier = modifier.fillMaxSize().systemBarsPadding(),
        topBar = {
            AppBar(
                onNavigationClick = {
                    onNavigateUp(uiState.selectedPayment, uiState.selectedCoupon, uiState.selectedPoint)
                },
                title = stringResource(R.string.payment_nav_title_pay_and_discount),
            )
        }
    ) { innerPadding ->
        val defaultBoundPayment = uiState.ncpmObjList?.find { it.content?.default == true}

        // The bound slot shows the first card whose content.default is true. With no such card, or
        // a null list, boundPayment is null and PaymentContent shows the add button instead.
        // In-car options are filtered to isAvailable == true, so a null flag counts as
        // unavailable.
        PaymentContent(
            modifier = Modifier.padding(innerPadding),
            type = uiState.selectedPayment,
            subSelectedPayment = selectedSubPaymentMap,
            boundPayment = defaultBoundPayment,
            onPaymentSelected = { selectedPayment ->
                viewModel.handleBoundPaymentClickedEvent(selectedPayment.expired == true)
                scope.launch {
                    // show suspends until the sheet has finished opening, so the popup-viewed
                    // event is sent only after the sheet is actually visible.
                    boundPaymentSheetState.show()
                    viewModel.handleBoundPaymentPopupViewedEvent()
                }
            },
            showInCarPayments = uiState.showInCarPayments,
            inCarPayments = uiState.payOptInfoObjList.orEmpty().filter { it.isAvailable == true },
            onSubPaymentSelected = { selectedPayment ->
                if (selectedPayment.subPayment.isNullOrEmpty()) {
                    // An option without sub-payments becomes the selection directly. An option
                    // with sub-payments is not selected here; it opens the sub-payment sheet
                    // instead.
                    val selectedPaymentOption = PaymentOptionType.InCar(selectedPayment)
                    viewModel.handleInCarPaymentSelectedEvent(selectedPaymentOption, callCarType)
                    viewModel.selectPaymentOption(selectedPaymentOption)
                } else {
                    // 設置當前選中的類型並顯示子支付選項對話框
                    currentSubPaymentType.value = selectedPayment
                    // The view model gets the option's sub-payments before the sheet opens, so the
                    // sheet renders the list for this parent.
                    viewModel.updateSubPaymentList(selectedPayment.subPayment)
                    viewModel.handleSubPaymentPopupViewedEvent(selectedPayment.paymentId)
                    scope.launch {
                        subInCarPaymentSheetState.show()
                    }
                }
            },
            onAddPayment = {
                handleAddPayment()
            },
            isSomeDiscountEnable = uiState.isEnableDiscount,
            isTicketEnable = uiState.isEnableTicket,
            selectedTicket = uiState.selectedCoupon,
            isSetMultipleCar = uiState.isSetMultipleCar,
            onCouponSelected = {
                viewModel.handleCouponEditClickedEvent()
                goToCoupon(uiState.selectedPoint)
            },
            pointList = uiState.pointList,
            selectedPoint = uiState.selectedPoint,
            onPointSelect = { selected, index ->
                viewModel.updateSelectPoint(selected, index)
            },
        )
    }

    // 綁定支付選項對話框
    BoundPaymentDialog(
        bottomSheetState = boundPaymentSheetState,
        boundPaymentList = uiState.ncpmObjList ?: emptyList(),
        isBoundSelected = uiState.selectedPayment is PaymentOptionType.Bound,
        onPaymentSelected = { selectedPayment ->
            scope.launch {
                // Hiding first means the selection is applied only after the sheet has finished
                // closing. The card is wrapped as PaymentOptionType.Bound, and its creditType goes
                // with the selected event.
                boundPaymentSheetState.hide()
                val selectedPaymentOption = PaymentOptionType.Bound(selectedPayment)
                viewModel.handleBoundPaymentCardSelectedEvent(selectedPayment, callCarType, selectedPayment.content?.creditType)
                viewModel.selectPaymentOption(selectedPaymentOption)
            }
        },
        onAddPayment = {
            handleAddPayment()
        },
        onDismiss = {
            viewModel.handleBoundPaymentPopupCloseClickedEvent()
            scope.launch {
                // The close event is sent at once, before the hide animation runs.
                boundPaymentSheetState.hide()
            }
        }
    )

    // 車上支付選項對話框
    SubInCarPaymentDialog(
        bottomSheetState = subInCarPaymentSheetState,
        selectedSubPayment = uiState.selectedPayment.let { it as? PaymentOptionType.InCar }?.data,
        // 過濾出可用或本地已選過的 SubPayment 選項
        inCarPaymentList = uiState.subPaymentList?.filter {it.isAvailable == true
                || viewModel.getSubPaymentsFromLocal().containsValue(it.paymentId)
        } ?: emptyList(),
        onPaymentSelected = { selectedSubPayment ->
            scope.launch {
                subInCarPaymentSheetState.hide()
                // If no parent was recorded, the tap is ignored. Otherwise the sub-payment is
                // stored under the parent's paymentId, and the parent, not the sub-payment,
                // becomes the InCar selection.
                currentSubPaymentType.value?.let { parentPayment ->
                    viewModel.updateSelectedSubPaymentMap(parentPayment.paymentId, selectedSubPayment)
                    val selectedPaymentOption = PaymentOptionType.InCar(parentPayment)
                    viewModel.handleInCarPaymentSelectedEvent(selectedPaymentOption, callCarType)
                    viewModel.selectPaymentOption(selectedPaymentOption)
                }
            }
        },
        onClose = {
            scope.launch {
                subInCarPaymentSheetState.hide()
            }
        }
    )

    // Loading shows a progress dialog and Error shows the confirm sheet. Every other state draws
    // nothing extra.
    when (val state = loadingState) {
        is ApiLoadingState.Loading -> {
            ProgressDialog()
        }

        is ApiLoadingState.Error -> {

            // The title depends on the error code: FAIL_9999 uses the binding alert title, and any
            // other code uses the general notify title. A null errorMessage falls back to the
            // default error text. Confirm and dismiss only hide the sheet, so loadingState stays
            // Error until the view model changes it.
            ConfirmBottomSheet(
                sheetState = apiErrorSheetState,
                title = stringResource(
                    if (state.throwable?.code ==
                        State.FAIL_9999.value) {
                        R.string.binding_list_alert_title_binding
                    } else {
                        R.string.callCarNotify_alertTitle_notify
                    }
                ),
                description = state.errorMessage ?:
                        stringResource(id = R.string.default_error_message),
                confirmBtnTitle = stringResource(id = R.string.alert_button_confirm),
                onConfirmBtnClicked = {
                    scope.launch { apiErrorSheetState.hide() }
                },
                onHide = {
                    scope.launch { apiErrorSheetState.hide() }
                },
            )
        }

        else -> Unit
    }

}

/**
 * Holds no state of its own and draws everything from its parameters. Every user action goes back
 * out through the callbacks, so the caller owns all selection logic.
 */
@Composable
fun PaymentContent(
    modifier: Modifier = Modifier,
    type: PaymentOptionType?,
    subSelectedPayment: Map<Int?, PayOptInfoObj>? = null,
    boundPayment: NCPMObj?,
    onPaymentSelected: (NCPMObj) -> Unit,
    showInCarPayments: Boolean = true,
    inCarPayments: List<PayOptInfoObj>? = null,
    onSubPaymentSelected: (PayOptInfoObj) -> Unit = {},
    onAddPayment: () -> Unit,
    isSomeDiscountEnable: Boolean,
    isTicketEnable: Boolean,
    selectedTicket: TicketObj? = null,
    isSetMultipleCar: Boolean = false,
    onCouponSelected: () -> Unit,
    pointList: List<RewardPointsModel>?,
    selectedPoint: List<RewardPointsModel>?,
    onPointSelect: (Boolean, Int?) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TitleTextWithBadge(
            titleText = stringResource(id = R.string.common_title_pay)
        )

        Text(
            text = stringResource(id = R.string.payment_title_binding_payment),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 8.dp),
            color = Gray700,
            style = Subtitle_1
        )

        Box(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // With no default bound card, the add button reuses onAddPayment, which leads to the
            // same bound-list check as the button in the bound sheet.
            if (boundPayment == null) {
                AddBoundPaymentButton(
                    text = stringResource(id = R.string.payment_title_add_Binding_payment),
                    onAddBoundPaymentClick = onAddPayment
                )
            } else {
                // A null expired flag counts as not expired, and the overdue text is set only when
                // expired is true. Tapping the card opens the bound sheet through
                // onPaymentSelected rather than selecting it.
                val paymentCardInfoModel = PaymentCardInfoModel(
                    customName = boundPayment.customName.orEmpty(),
                    lastFourNumber = boundPayment.lastFourNumber.orEmpty(),
                    paymentIconUrl = boundPayment.icon,
                    isExpired = boundPayment.expired == true,
                    expiredText = if (boundPayment.expired == true) stringResource(id = R.string.pay_title_overdue) else null,
                    isEnable = true,
                )
                // The card is marked selected only when the current type is Bound and its data
                // equals this default card, so choosing another card in the sheet unmarks it.
                PaymentCardInfo(
                    paymentCardInfoModel = paymentCardInfoModel,
                    isSelected = type is PaymentOptionType.Bound && type.data == boundPayment,
                    changeBindingText = stringResource(id = R.string.payment_title_change_card),
                    onPaymentMethodClick = {
                        onPaymentSelected(boundPayment)
                    }
                )
            }
        }

        // The whole in-car section, divider included, is skipped when the flag is off or the list
        // is null or empty.
        if (showInCarPayments && !inCarPayments.isNullOrEmpty()) {
            DividerWithText(
                text = stringResource(id = R.string.payment_title_or),
                horizontalPadding = 16.dp
            )

            Text(
                text = stringResource(id = R.string.payment_title_other_payments),
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 8.dp),
                color = Gray700,
                style = Subtitle_1
            )

            // The grid sits inside a vertically scrolling Column, and Compose does not allow a
            // lazy grid to take unbounded height there. heightIn(max = 500.dp) gives it a finite
            // limit, so rows beyond that scroll inside the grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 500.dp)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // An item is marked selected if it appears among the values of the sub-selection
                // map, or if it is the data of the current InCar selection.
                itemsIndexed(inCarPayments) { _, paymentOption ->
                    val isSelected = subSelectedPayment?.containsValue(paymentOption) == true
                            || (type as? PaymentOptionType.InCar)?.data == paymentOption
                    PaymentOptionItem(
                        model = PaymentOptionItemModel(
                            title = paymentOption.name.orEmpty(),
                            subtitle = paymentOption.memo.orEmpty(),
                            iconUrl = paymentOption.icon,
                            cardState = if (isSelected) CardState.SELECTED else CardState.DEFAULT
                        ),
                        onPaymentMethodClick = {
                            onSubPaymentSelected(paymentOption)
                        },
                    )
                }
            }
        }

        // The discount block appears only when isSomeDiscountEnable is set. Discounts count as
        // available only while a Bound payment is selected, so an InCar or null selection disables
        // them.
        if (isSomeDiscountEnable) {
            Divider(
                color = Gray300,
                thickness = 8.dp
            )

            DiscountBlock(
                isDiscountAvailable = type is PaymentOptionType.Bound,
                isEnableTicket = isTicketEnable,
                ticket = selectedTicket,
                pointList = pointList,
                selectedPointList = selectedPoint,
                isSetMultipleCar = isSetMultipleCar,
                onCouponBlockClick = {
                    onCouponSelected()
                },
                onPointSelect = { selected, index ->
                    onPointSelect(selected, index)
                },
            )
        }
    }
}
