/*
 * Suspends while hiding the error bottom sheet through its animation.
 */
package com.business.globalexpress.ui.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideErrorSheet(errorSheetState: ModalBottomSheetState) {
    errorSheetState.hide()
}
