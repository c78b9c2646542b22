/*
 * Suspends while hiding the network bottom sheet through its animation.
 */
package com.business.globalexpress.ui.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideNetworkSheet(networkSheetState: ModalBottomSheetState) {
    networkSheetState.hide()
}
