/*
 * Reads requestId, contentMinute and isReserve from the saved state once, at construction, and
 * exposes them as a read-only OrderSuccessUiState flow.
 */
package com.business.globalexpress.ui.screen.ordersuccess

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OrderSuccessViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _uiState = MutableStateFlow(OrderSuccessUiState())
    val uiState: StateFlow<OrderSuccessUiState> = _uiState.asStateFlow()

    init {
        _uiState.update { currentState ->
            currentState.copy(
                requestID = checkNotNull(savedStateHandle.get<Number>("requestId")).toInt(),
                contentMinute = checkNotNull(savedStateHandle.get<Number>("contentMinute")).toInt(),
                isReserve = checkNotNull(savedStateHandle.get<Boolean>("isReserve")),
            )
        }
    }
}
