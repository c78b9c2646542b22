/*
 * Hides the bottom sheet held in exitSheetState, suspending until the Material hide animation has
 * finished.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class HideExitSheet(private val exitSheetState: ModalBottomSheetState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        exitSheetState.hide()
    }
}
