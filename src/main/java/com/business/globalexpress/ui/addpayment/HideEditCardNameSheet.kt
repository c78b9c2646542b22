package com.business.globalexpress.ui.addpayment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet finishes closing, so call from a coroutine.
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideEditCardNameSheet(editCardNameBottomSheetState: ModalBottomSheetState) {
    editCardNameBottomSheetState.hide()
}
