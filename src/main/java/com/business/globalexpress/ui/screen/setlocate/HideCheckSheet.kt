/*
 * Closes the given bottom sheet, suspending until its hide animation finishes.
 */
package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideCheckSheet(state: ModalBottomSheetState) {
    state.hide()
}
