/*
 * Rating screen state: whether a request is running and whether submission succeeded.
 */
package com.business.globalexpress.ui.screen.rating

data class RatingUiState(val isLoading: Boolean = false, val ratingComplete: Boolean = false)
