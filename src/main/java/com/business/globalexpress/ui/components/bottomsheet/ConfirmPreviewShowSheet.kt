/*
 * Opens the given modal bottom sheet, suspending until its show animation finishes.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ConfirmPreviewShowSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
