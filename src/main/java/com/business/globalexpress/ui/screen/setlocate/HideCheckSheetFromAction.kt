/*
 * Hides the given bottom sheet, suspending until the hide animation ends.
 */
package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideCheckSheetFromAction(state: ModalBottomSheetState) {
    state.hide()
}
