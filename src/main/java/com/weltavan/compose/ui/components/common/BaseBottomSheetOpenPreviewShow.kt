/*
 * Opens the given modal bottom sheet, suspending until the show animation completes.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.material.ModalBottomSheetState

internal object BaseBottomSheetOpenPreviewShow {
    suspend fun invokeSuspend(sheetState: ModalBottomSheetState) {
        sheetState.show()
    }
}
