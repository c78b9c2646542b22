/*
 * Shows the mission pop sheet, then stops the view model's mission pop polling.
 */
package com.business.globalexpress.ui.screen

import androidx.compose.material.ModalBottomSheetState

private suspend fun showMissionPop(
        missionPopState: ModalBottomSheetState,
        mainGlobalViewModel: MainGlobalViewModel
) {
    missionPopState.show()
    // Runs only once the suspending show() has returned.
    mainGlobalViewModel.stopMissionPopPolling()
}
