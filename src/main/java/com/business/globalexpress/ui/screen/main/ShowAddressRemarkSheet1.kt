/*
 * Opens the bottom sheet held in addressRemarkSheetState; show() suspends until the Material
 * opening animation has settled.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class ShowAddressRemarkSheet1(private val addressRemarkSheetState: ModalBottomSheetState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        addressRemarkSheetState.show()
    }
}
