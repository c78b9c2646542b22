/*
 * Immutable state for the donate list screen; the defaults mean no data, no selection, not
 * loading.
 */
package com.business.globalexpress.ui.screen.donatelist

import com.business.globalexpress.data.model.api.api_obj.DonateObj

data class DonateListUiState(
    val donateList: List<DonateObj>? = null,
    val selectedDonateObj: DonateObj? = null,
    val isLoading: Boolean = false,
    val userMessage: String? = null,
)
