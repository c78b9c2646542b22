/*
 * Loads the donate list as soon as the view model is created and exposes it as a read-only state
 * flow. Each load sets the loading flag, runs the repository call through safeApiCall, then in one
 * update stores the list, clears loading and keeps the returned message.
 */
package com.business.globalexpress.ui.screen.donatelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.repository.InvoiceRepository
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DonateListViewModel(
    private val repository: InvoiceRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(DonateListUiState())
    val uiState: StateFlow<DonateListUiState> = _uiState.asStateFlow()

    init {
        getDonateList()
    }

    fun getDonateList() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // The list stays null when the result, its response or its donateList is missing.
            val safeResult = safeApiCall(::getDonateList) { repository.getDonateList() }

            _uiState.update { state ->
                state.copy(
                    donateList = safeResult.result?.response?.donateList,
                    isLoading = false,
                    userMessage = safeResult.message
                )
            }
        }
    }
}
