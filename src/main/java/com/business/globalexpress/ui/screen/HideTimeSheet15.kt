/*
 * Suspends while hiding the time bottom sheet through its animation.
 */
package com.business.globalexpress.ui.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideTimeSheet(timeSheetState: ModalBottomSheetState) {
    timeSheetState.hide()
}
