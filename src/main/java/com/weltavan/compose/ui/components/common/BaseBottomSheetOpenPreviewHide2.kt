/*
 * Suspends the calling coroutine while the passed modal bottom sheet animates to hidden.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.material.ModalBottomSheetState

internal object BaseBottomSheetOpenPreviewHide2 {
    suspend fun invokeSuspend(sheetState: ModalBottomSheetState) {
        sheetState.hide()
    }
}
