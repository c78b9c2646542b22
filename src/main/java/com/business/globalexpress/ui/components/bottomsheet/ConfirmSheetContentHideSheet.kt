/*
 * Hides the passed sheet state and returns once the hide animation completes.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ConfirmSheetContentHideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
