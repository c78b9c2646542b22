package com.business.globalexpress.ui.screen.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventRequireMapEditAddress
import com.business.globalexpress.data.model.api.response.IndexObj
import com.business.globalexpress.ui.components.type.DeliverType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
