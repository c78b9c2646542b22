/*
 * Calls missionRead, clears the mission pop object, then restarts mission pop polling.
 */
package com.business.globalexpress.ui.screen

private suspend fun missionReadAndPoll(mainGlobalViewModel: MainGlobalViewModel) {
    mainGlobalViewModel.missionRead()
    mainGlobalViewModel.clearMissionPopObj()
    mainGlobalViewModel.startMissionPopPolling()
}
