package com.business.globalexpress.ui.screen.deliveryinfo

import androidx.compose.material.ModalBottomSheetState

/**
 * Closes the passed modal bottom sheet, suspending until its hide animation ends.
 */
internal suspend fun hideBottomDialogSheet(bottomDialogSheetState: ModalBottomSheetState) {
    bottomDialogSheetState.hide()
}
