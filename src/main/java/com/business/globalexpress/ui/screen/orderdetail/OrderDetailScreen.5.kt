package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Reading value during composition makes the caller recompose when the state changes.
 */
internal fun orderDetailUiStateOf(state: State<OrderDetailUiState>): OrderDetailUiState = state.value

private fun sheetVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setSheetVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

// Marks the sheet as shown before running the action.
private fun openSheetAndRun(action: () -> Unit, state: MutableState<Boolean>) {
    setSheetVisible(state, true)
    // Runs after the flag is set, so any visibility change the action makes takes precedence.
    action()
}
