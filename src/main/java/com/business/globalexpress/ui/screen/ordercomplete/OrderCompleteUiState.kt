/*
 * Holds the order-complete screen's state: both addresses, a loading flag and an optional user
 * message.
 */
package com.business.globalexpress.ui.screen.ordercomplete

data class OrderCompleteUiState(
    val getAddress: String? = null,
    val sendAddress: String? = null,

    val isLoading: Boolean = false,
    val userMessage: String? = null,
)
