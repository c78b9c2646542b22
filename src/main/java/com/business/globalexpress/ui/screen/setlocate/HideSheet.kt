/*
 * Hides the passed bottom sheet, suspending until its hide animation ends.
 */
package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
