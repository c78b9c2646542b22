/*
 * Suspends until the modal bottom sheet finishes its show animation, so call it from a coroutine.
 */
package com.business.globalexpress.ui.screen

import androidx.compose.material.ModalBottomSheetState

suspend fun showTimeSheet(timeSheetState: ModalBottomSheetState) {
    timeSheetState.show()
}
