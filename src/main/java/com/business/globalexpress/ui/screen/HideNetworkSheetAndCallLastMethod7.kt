/*
 * Hides the network sheet, then asks the view model to repeat its last call.
 */
package com.business.globalexpress.ui.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideNetworkSheetAndCallLastMethod(
        networkSheetState: ModalBottomSheetState,
        mainGlobalViewModel: MainGlobalViewModel
) {
    networkSheetState.hide()
    // Runs only once the suspending hide() has returned.
    mainGlobalViewModel.callLastCalledMethod()
}
