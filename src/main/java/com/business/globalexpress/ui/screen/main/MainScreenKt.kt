@file:JvmName("MainScreenKt")

package com.business.globalexpress.ui.screen.main

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.data.model.api.response.IndexObj
import com.business.globalexpress.data.model.api.response.RatingListObj
import com.business.globalexpress.ui.components.bottomsheet.AddressRemarkBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.AddressRemarkStartPage
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.utils.LifecycleEffect
import com.business.globalexpress.utils.TimeUtil
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventRequireMapEditAddress
import kotlinx.coroutines.CoroutineScope

@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = koinViewModel(),
    indexObj: IndexObj?,
    userInvoice: InvoiceObj?,
    onDeliveringBarClick: () -> Unit,
    onWantToChangeAddress: (
        type: DeliverType,
        newAddress: String,
    ) -> Unit,
    onOrderDetailed: () -> Unit,
    onServiceDetailed: () -> Unit,
    onPayNextClick: () -> Unit,
    onNextClick: () -> Unit,
    onBackClick: () -> Unit,
    onInvoiceNextClick: () -> Unit,
    onSetAddressRemarkWithType: (String, DeliverType) -> Unit,
    onTimeClick: () -> Unit,
    onRequestQuotation: () -> Unit,
    onOrderComplete: (RatingListObj) -> Unit,
) {

    val uiState = viewModel.uiState.collectAsState()
    val isGbgTokenReady = viewModel.isGbgTokenReady.collectAsState()
    val scope = rememberCoroutineScope()
    // With skipHalfExpanded set, this sheet is either hidden or fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // A separate sheet state keeps the exit confirmation independent of the address/remark sheet.
    val sheetState2 = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val lifecycleOwner = LocalLifecycleOwner.current

    // Re-keyed on the token flag, so this reruns when the token becomes ready. The mission bar and
    // rating list are fetched only while the flag is true.
    LaunchedEffect(Unit, isGbgTokenReady.value) {
        if (isGbgTokenReady.value) {
            viewModel.getMissionBar()
            viewModel.getRatingList()
        }
    }

    // Clearing right after the callback hands off the rating list once. The key then turns null
    // and this effect reruns without doing anything, so a later non-null list can trigger it
    // again.
    LaunchedEffect(uiState.value.ratingListObj) {
        val ratingListObj = uiState.value.ratingListObj
        if (ratingListObj != null) {
            onOrderComplete(ratingListObj)
            viewModel.clearRatingList()
        }
    }

    // Both pickup and delivery addresses must be set before a quotation is requested. After that,
    // changing either address requests a new quotation.
    LaunchedEffect(uiState.value.sendAddressData, uiState.value.getAddressData) {
        if (uiState.value.getAddressData != null && uiState.value.sendAddressData != null) {
            onRequestQuotation()
        }
    }


    // First callback stops the mission bar polling, second restarts it once the token is ready
    LifecycleEffect(
        lifecycleOwner,
        viewModel::stopGetMissionBar,
        { if(isGbgTokenReady.value) viewModel.getMissionBar() },
    )

    // Copies the caller's index and invoice into the view model whenever either one changes.
    LaunchedEffect(indexObj, userInvoice) {
        viewModel.setIndexData(indexObj)
        viewModel.setInvoiceData(userInvoice)
    }

    val data = remember { mutableStateOf("") }
    val time = remember { mutableStateOf("") }

    // A null bookTime leaves the previous date and time strings in place. Both strings stay empty
    // until the first timestamp arrives.
    LaunchedEffect(uiState.value.bookTime) {
        uiState.value.bookTime?.let { timestamp ->
            data.value = TimeUtil.getMonthAndDayString(timestamp)
            time.value = TimeUtil.getTimeString(timestamp)
        }
    }

    // Read by the remark sheet and the RemarkInput step, with the type starting as Get.
    val newAddress = remember { mutableStateOf("") }
    val deliverType = remember { mutableStateOf(DeliverType.Get) }

    // When indexObj is present, the top inset is reduced by 66.dp.safePaddingConvert, so content
    // sits higher than the scaffold padding alone would place it.
    Scaffold(modifier = modifier) { innerPadding ->

        Box(
            modifier = Modifier
                .padding(
                    top = innerPadding.calculateTopPadding()
                        .minus(if (indexObj != null) 66.dp.safePaddingConvert else 0.dp)
                )
                .fillMaxSize()
        ) {

            // The new state slides in from the right while the old one slides out to the left,
            // both fading.
            AnimatedContent(
                targetState = uiState.value.animationState,
                transitionSpec = {
                    slideInHorizontally { it } + fadeIn() togetherWith
                            slideOutHorizontally { -it } + fadeOut()
                },
                label = "MainAnimatedContent"
            ) { animationState ->

                when (animationState) {

                    is MainAnimationState.Loading -> {

                        // innerPadding is applied again here, on top of the outer box's top-only
                        // padding.
                        Box(
                            modifier = Modifier
                                .padding(innerPadding)
                                .fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {


                            when (animationState.loadingType) {

                                LoadingType.QuotationPrice -> {

                                    NormalLoading(
                                        paddingModifier = Modifier,
                                        textContent = stringResource(R.string.globalexpress_quotation_loading_text)
                                    )
                                }

                                LoadingType.ConfirmDelivery -> {

                                    NormalLoading(
                                        paddingModifier = Modifier,
                                        textContent = stringResource(R.string.globalexpress_confirm_loading_text)
                                    )
                                }

                                else -> {

                                    // Any other loading type shows the spinner without a message.
                                    NormalLoading(
                                        paddingModifier = Modifier
                                    )
                                }
                            }
                        }
                    }

                    is MainAnimationState.Content -> {

                        MainContent(
                            modifier = Modifier.padding(innerPadding),
                            onDeliveringBarClick = onDeliveringBarClick,
                            onWantToChangeAddress = onWantToChangeAddress,
                            onServiceDetailed = onServiceDetailed,
                            onOrderDetailed = onOrderDetailed,
                            onPayNextClick = onPayNextClick,
                            onInvoiceNextClick = onInvoiceNextClick,
                            onTimeClick = onTimeClick,
                            onNextClick = onNextClick,
                            bottomController = {

                                when (animationState.bottomSheetStep) {

                                    BottomSheetStep.AddressSelect -> {

                                        viewModel.onAddressSelectClick(
                                            deliverType = animationState.deliverType,
                                            modalBottomSheetState = sheetState,
                                            scope = scope
                                        )
                                    }

                                    is BottomSheetStep.AddressFullAddressInput -> {

                                        viewModel.onShowAddressFullInputClick(
                                            deliverType = animationState.deliverType,
                                            modalBottomSheetState = sheetState,
                                            scope = scope
                                        )
                                    }

                                    is BottomSheetStep.AddressTitleInput -> {

                                        viewModel.onShowAddressTitleInputClick(
                                            modalBottomSheetState = sheetState,
                                            scope = scope
                                        )
                                    }

                                    is BottomSheetStep.RemarkInput -> {

                                        // Unlike the address steps, this step takes the type and
                                        // text from the screen's own remembered state rather than
                                        // from animationState.
                                        viewModel.onShowRemarkInputClick(
                                            newAddress = newAddress.value,
                                            deliverType = deliverType.value,
                                            modalBottomSheetState = sheetState,
                                            scope = scope
                                        )
                                    }

                                    // A hidden step means the bottom controller opens nothing.
                                    BottomSheetStep.Hidden -> Unit
                                }
                            },
                            onBackClick = onBackClick,
                            data = data.value,
                            time = time.value
                        )
                    }
                }
            }
        }
    }

    // Only the cancel action leaves the screen, through onBackClick. Confirm and close just hide
    // the sheet, keeping the user here.
    ConfirmBottomSheet(
        modalBottomSheetState = sheetState2,
        bodyTitle = stringResource(R.string.globalexpress_common_dialog_exit_title),
        bodyTitleDesc = stringResource(R.string.globalexpress_common_dialog_exit_message),
        onConfirmClicked = { scope.launch { sheetState2.hide() } },
        onCancelClicked = onBackClick,
        onCloseClick = { scope.launch { sheetState2.hide() } },
        confirmBody = stringResource(R.string.globalexpress_common_confirm_exit),
        confirmCancel = stringResource(R.string.globalexpress_common_cancel),
        isShowTitle = true,
        isCenter = true
    )

    // A null confirmRequest is replaced with a default ConfirmRequest, so the sheet always gets a
    // value.
    AddressRemarkBottomSheet(
        addressType = deliverType.value,
        modalBottomSheetState = sheetState,
        startPage = AddressRemarkStartPage.Main,
        confirmRequest = uiState.value.confirmRequest ?: ConfirmRequest(),
        remark = newAddress.value,
        onRemarkConfirm = {
            scope.launch {
                // hide() suspends until the sheet is gone, so the remark is passed on only after
                // it closes.
                sheetState.hide()
                onSetAddressRemarkWithType.invoke(
                    it,
                    deliverType.value
                )
            }
        },
        onRemarkDismiss = {
            scope.launch {
                // Same ordering as confirm: the sheet finishes hiding before the address change is
                // reported with the current type and text.
                sheetState.hide()
                onWantToChangeAddress.invoke(
                    deliverType.value,
                    newAddress.value
                )
            }
        }
    )

    // System back always goes straight to onBackClick. It never routes through the exit sheet.
    BackHandler {

        onBackClick()
    }
}

// Starts loading the mission bar when it has been requested.
private fun mainScreenLambda6_0(viewModel: MainViewModel, detectMissionBarRequest: State<Boolean>) {
    if (mainScreenLambda1(detectMissionBarRequest)) {
        viewModel.startGetMissionBar()
    }
}

private fun mainScreenLambda9(state: MutableState<String>): String = state.value

private fun mainScreenLambda12(state: MutableState<String>): String = state.value

internal fun mainScreenLambda16(state: MutableState<String>): String = state.value

internal fun mainScreenLambda19(state: MutableState<DeliverType>): DeliverType = state.value

// Content of the main scaffold: reads the UI state and wires the callbacks into MainScreen.
@Composable
internal fun mainScreenLambda21(
    innerPadding: PaddingValues,
    indexObj: IndexObj?,
    onTitleClick: () -> Unit,
    viewModel: MainViewModel,
    uiStateHolder: State<MainUiState>,
    onAddressSelected: (DeliverType, String) -> Unit,
    scope: CoroutineScope,
    getAddressSheetState: ModalBottomSheetState,
    onMenuClick: () -> Unit,
    onHelpClick: () -> Unit,
    onNcpmClick: () -> Unit,
    onInvoiceClick: () -> Unit,
    onCouponSelect: () -> Unit,
    onValidate: () -> Unit,
    confirmSheetState: ModalBottomSheetState,
    onSubmit: () -> Unit,
    getAddressFontSize: MutableState<String>,
    sendAddressFontSize: MutableState<String>,
    mainPagerRequest: State<Boolean>,
    selectedDeliverType: MutableState<DeliverType>,
    selectedAddressContent: MutableState<String>
) {

    // This is false when indexObj, serviceDesc or url is null, or when url is blank.
    val modalWebView = indexObj?.let { it.serviceDesc?.url?.isNotBlank() } ?: false

    val modifier = Modifier.padding(innerPadding)

    // Reading value here makes this content recompose on every new MainUiState.
    val uiState = uiStateHolder.value

    val indexTitle = uiState.getAddressData?.address ?: ""

    val indexSubTitle = uiState.sendAddressData?.address ?: ""

    val subTitle = uiState.indexObj?.indexSubTitle ?: ""

    val invoiceObj = uiState.userInvoiceObj

    val ncpmObj = uiState.userNCPMObj

    val couponObj = uiState.userCouponObj

    val isReserve = uiState.isReserve

    val indexTitleFontSize = mainScreenLambda9(getAddressFontSize)

    val indexSubTitleFontSize = mainScreenLambda12(sendAddressFontSize)

    val adList = uiState.indexObj?.aDList ?: emptyList()

    val serviceCount = uiState.indexObj?.taskCount ?: 0

    val isDelivering = uiState.isDelivering

    val tooggleText = uiState.missionBarObj?.toolTipMsg ?: ""

    val fee = uiState.fee

    val finalFee = uiState.finalFee

    // This is null when the transport list is missing or empty.
    val selectedTransport = uiState.indexObj?.transportList?.firstOrNull()

    val confirmRequest = uiState.confirmRequest

    val isMainPagerShimmer = uiState.isMainPagerShimmer

    // This shadows the parameter; reading value subscribes this composable to the request flag.
    val mainPagerRequest = mainPagerRequest.value

    val validationState = uiState.validationState

    val quotationErrorMessage = uiState.quotationErrorMessage

    MainScreen(
        modifier = modifier,
        subTitle = subTitle,
        indexTitle = indexTitle,
        indexSubTitle = indexSubTitle,
        serviceCount = serviceCount,
        isDelivering = isDelivering,
        tooggleText = tooggleText,
        selectedTransport = selectedTransport,
        adList = adList,
        onTitleClick = onTitleClick,
        onSelectTransport = { deliverType, address ->
            selectedDeliverType.value = deliverType
            selectedAddressContent.value = address
            when (deliverType) {
                // The type and address are stored above, before branching, so the sheet callbacks
                // that run later can read them back.
                DeliverType.Get -> {
                    viewModel.clearGetAddressError()
                    // This reads the holder's current value at click time, not the uiState
                    // snapshot taken during composition.
                    if (uiStateHolder.value.getAddressData == null) {
                        // With no address yet, selection goes straight on; otherwise the sheet is
                        // shown first.
                        onAddressSelected(deliverType, address)
                    } else {
                        scope.launch {
                            getAddressSheetState.show()
                        }
                    }
                }

                DeliverType.Send -> {
                    viewModel.clearSendAddressError()
                    if (uiStateHolder.value.sendAddressData == null) {
                        onAddressSelected(deliverType, address)
                    } else {
                        scope.launch {
                            getAddressSheetState.show()
                        }
                    }
                }
            }
        },
        onMenuClick = onMenuClick,
        onHelpClick = onHelpClick,
        onNcpmClick =
        {
            viewModel.clearNCPMError()
            onNcpmClick()
        },
        onInvoiceClick = {
            viewModel.clearInvoiceError()
            onInvoiceClick()
        },
        onCouponClick = {
            onCouponSelect()
        },
        onNextClick = {
            if (viewModel.refreshValidationState()) {
                // onValidate runs only when refreshValidationState returns true.
                onValidate()
            }
        },
        onSubmit = {
            if (uiStateHolder.value.getAddressData == null && uiStateHolder.value.sendAddressData == null) {
                onSubmit()
            } else {
                scope.launch {
                    confirmSheetState.show()
                }
            }
        },
        isReserve = isReserve,
        indexTitleFontSize = indexTitleFontSize,
        indexSubTitleFontSize = indexSubTitleFontSize,
        tax = fee,
        total = finalFee,
        invoiceObj = invoiceObj,
        ncpmObj = ncpmObj,
        couponObj = couponObj,
        confirmRequest = confirmRequest,
        isMainPagerShimmer = isMainPagerShimmer,
        detectMissionBarRequest = mainPagerRequest,
        validationState = validationState,
        quotationError = quotationErrorMessage,
        isModalWebView = modalWebView
    )

}

private fun mainScreenLambda22_0(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    // hide() is a suspend call, so it has to run in a coroutine launched from the callback.
    scope.launch {
        sheetState.hide()
    }
}

private fun mainScreenLambda23_0(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch {
        sheetState.hide()
    }
}

// Closes the sheet and hands the chosen address on for the current deliver type.
private fun mainScreenLambda24_0(
    scope: CoroutineScope,
    onAddressSelected: (DeliverType, String) -> Unit,
    sheetState: ModalBottomSheetState,
    selectedDeliverType: MutableState<DeliverType>,
    it: String
) {
    scope.launch {
        sheetState.hide()
        // hide() suspends until the sheet has finished closing, so the address is handed on only
        // after that, and the deliver type is read at that moment rather than at click time.
        onAddressSelected(mainScreenLambda19(selectedDeliverType), it)
    }
}

// Closes the sheet, opens the address editor and reports the edit to Mixpanel.
private fun mainScreenLambda25_0(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onAddressSelected: (DeliverType, String) -> Unit,
    selectedDeliverType: MutableState<DeliverType>,
    selectedAddressContent: MutableState<String>
) {
    scope.launch {
        // The editor opens only after the sheet is fully hidden, with the address content stored
        // when the transport was picked.
        sheetState.hide()
        onAddressSelected(mainScreenLambda19(selectedDeliverType), mainScreenLambda16(selectedAddressContent))
    }
    // This runs at once, without waiting for the launched hide, and reads the deliver type at
    // click time.
    setMixpanelEventRequireMapEditAddress("即時快遞", mainScreenLambda19(selectedDeliverType))
}
