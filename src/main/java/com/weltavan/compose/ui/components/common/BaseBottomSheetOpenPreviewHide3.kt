/*
 * Animates the given modal bottom sheet to hidden; call it only from a coroutine.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.material.ModalBottomSheetState

internal object BaseBottomSheetOpenPreviewHide3 {
    suspend fun invokeSuspend(sheetState: ModalBottomSheetState) {
        sheetState.hide()
    }
}
