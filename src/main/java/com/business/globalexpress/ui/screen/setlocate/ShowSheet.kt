/*
 * Suspends the calling coroutine while the given modal bottom sheet is shown.
 */
package com.business.globalexpress.ui.screen.setlocate

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
