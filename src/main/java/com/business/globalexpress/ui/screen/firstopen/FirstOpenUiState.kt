/*
 * Immutable state for the introduction screen, replaced through copy; every field defaults to null
 * or false.
 */
package com.business.globalexpress.ui.screen.firstopen

data class FirstOpenUiState(
    val firstOpenList: List<FirstOpenObj>? = null,
    val isPassFirstOpen: Boolean = false,
    val isLoading: Boolean = false,
    val isLastPage: Boolean = false,
    val userMessage: String? = null,
)
