package com.business.globalexpress.ui.screen.deliveryinfo

import androidx.compose.material.ModalBottomSheetState

/**
 * Does the same as showBottomDialogSheet and must also be called from a coroutine.
 */
internal suspend fun showBottomDialogSheetAlt(bottomDialogSheetState: ModalBottomSheetState) {
    bottomDialogSheetState.show()
}
