/*
 * Suspends the calling coroutine while the passed sheet state animates to hidden.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ConfirmPreviewHideSheetSecond(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
