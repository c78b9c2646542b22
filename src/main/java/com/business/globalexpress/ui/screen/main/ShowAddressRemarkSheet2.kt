/*
 * Opens the bottom sheet held in addressRemarkSheetState, suspending in show() until the sheet's
 * opening animation completes.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class ShowAddressRemarkSheet2(private val addressRemarkSheetState: ModalBottomSheetState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        addressRemarkSheetState.show()
    }
}
