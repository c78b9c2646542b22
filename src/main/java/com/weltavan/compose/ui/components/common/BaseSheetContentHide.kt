/*
 * Hides the passed modal bottom sheet; must be called from a coroutine.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.material.ModalBottomSheetState

internal object BaseSheetContentHide {
    suspend fun invokeSuspend(sheetState: ModalBottomSheetState) {
        sheetState.hide()
    }
}
