/*
 * Suspends while showing the network bottom sheet through its animation.
 */
package com.business.globalexpress.ui.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun showNetworkSheet(networkSheetState: ModalBottomSheetState) {
    networkSheetState.show()
}
