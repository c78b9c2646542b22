/*
 * Immutable state for the order-success screen; every field has a default, so
 * OrderSuccessUiState() is valid.
 */
package com.business.globalexpress.ui.screen.ordersuccess

data class OrderSuccessUiState(
    val isLoading: Boolean = false,
    val contentMinute: Int? = null,
    val requestID: Int? = null,
    val isReserve: Boolean = false,
)
