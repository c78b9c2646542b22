/*
 * Suspends the calling coroutine while the modal bottom sheet hides.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.material.ModalBottomSheetState

internal suspend fun runHideBottomSheetEffect(bottomDialogSheetState: ModalBottomSheetState) {
    bottomDialogSheetState.hide()
}
