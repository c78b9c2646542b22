/*
 * Hides the given modal bottom sheet, suspending until its hide animation ends.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ConfirmPreviewHideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
