/*
 * Two overloads hide the edit-card-name sheet. One only hides it. The other first asks the view
 * model to rename the card in the current UI state, then hides the sheet.
 */
package com.business.globalexpress.ui.addpayment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideEditCardNameSheet(editCardNameBottomSheetState: ModalBottomSheetState) {
    editCardNameBottomSheetState.hide()
}

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideEditCardNameSheet(
    editCardNameBottomSheetState: ModalBottomSheetState,
    uiState: BindCardUiState,
    viewModel: BindCardViewModel,
    cardName: String
) {
    val cardInfo = uiState.cardInfo
    // With no creditCardDetail, no rename happens, but the sheet is still hidden below.
    cardInfo.creditCardDetail?.let {
        viewModel.updateCardName(it, cardName)
    }
    editCardNameBottomSheetState.hide()
}
