/*
 * Suspends while showing the error bottom sheet through its animation.
 */
package com.business.globalexpress.ui.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun showErrorSheet(errorSheetState: ModalBottomSheetState) {
    errorSheetState.show()
}
