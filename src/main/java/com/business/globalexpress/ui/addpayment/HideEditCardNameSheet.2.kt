package com.business.globalexpress.ui.addpayment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideEditCardNameSheet(
    editCardNameBottomSheetState: ModalBottomSheetState,
    uiState: State<BindCardUiState>,
    viewModel: BindCardViewModel,
    cardName: String
) {
    val cardInfo = uiState.value.cardInfo
    // Without a credit card detail the new name is not saved, but the sheet still hides.
    cardInfo.creditCardDetail?.let {
        viewModel.updateCardName(it, cardName)
    }
    editCardNameBottomSheetState.hide()
}
