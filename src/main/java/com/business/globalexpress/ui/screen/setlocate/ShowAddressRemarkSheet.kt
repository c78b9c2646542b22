/*
 * Opens the given bottom sheet, suspending until its show animation ends.
 */
package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.material.ModalBottomSheetState

private suspend fun showAddressRemarkSheet(addressRemarkSheetState: ModalBottomSheetState) {
    addressRemarkSheetState.show()
}
