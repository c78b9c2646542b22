/*
 * Animates the given sheet closed; it must be called from a coroutine.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ConfirmPreviewHideSheetThird(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
