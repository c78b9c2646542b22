/*
 * Suspends the calling coroutine while the modal bottom sheet is shown.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.material.ModalBottomSheetState

internal suspend fun runShowBottomSheetEffect(bottomDialogSheetState: ModalBottomSheetState) {
    bottomDialogSheetState.show()
}
