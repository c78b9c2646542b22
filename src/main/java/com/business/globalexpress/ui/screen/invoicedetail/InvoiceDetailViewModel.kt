/*
 * Decodes the Gson JSON string stored under "invoiceDetailBundle" in the saved state and publishes
 * its fields as one read-only InvoiceDetailState; the state is set once, at construction.
 */
package com.business.globalexpress.ui.screen.invoicedetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.business.globalexpress.ui.screen.orderdetail.InvoiceDetailBundle
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InvoiceDetailViewModel(
    savedStateHandle: SavedStateHandle,
): ViewModel() {

    private val _uiState = MutableStateFlow(InvoiceDetailState())
    /**
     * A missing argument makes fromJson return null, and checkNotNull then throws
     * IllegalStateException, so construction fails.
     */
    private val _invoiceDetailBundle: InvoiceDetailBundle = checkNotNull(
        Gson().fromJson(savedStateHandle.get<String>("invoiceDetailBundle"), InvoiceDetailBundle::class.java)
    )
    val uiState: StateFlow<InvoiceDetailState> = _uiState.asStateFlow()

    init {
        // Builds a new state, leaving isLoading false and userMessage null.
        _uiState.value = InvoiceDetailState(invoiceObj = _invoiceDetailBundle.invoiceObj,
            paymentObj = _invoiceDetailBundle.paymentObj,
            invoiceDateTime = _invoiceDetailBundle.invoiceDateTime,
            requestID = _invoiceDetailBundle.requestID,
            invoiceNumber = _invoiceDetailBundle.invoiceNumber
        )
    }
}
