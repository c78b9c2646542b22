/*
 * Opens the bottom sheet held in exitSheetState; show() suspends until the Material opening
 * animation has settled.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class ShowExitSheet(private val exitSheetState: ModalBottomSheetState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        exitSheetState.show()
    }
}
