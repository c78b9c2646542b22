/*
 * Hides the given modal bottom sheet, suspending the caller until the hide animation ends.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.material.ModalBottomSheetState

internal object BaseBottomSheetOpenPreviewHide1 {
    suspend fun invokeSuspend(sheetState: ModalBottomSheetState) {
        sheetState.hide()
    }
}
