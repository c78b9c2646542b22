/*
 * Opens the passed modal bottom sheet, suspending until its show animation ends.
 */
package com.business.globalexpress.ui.screen.deliveryinfo

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showBottomDialogSheet(bottomDialogSheetState: ModalBottomSheetState) {
    bottomDialogSheetState.show()
}
