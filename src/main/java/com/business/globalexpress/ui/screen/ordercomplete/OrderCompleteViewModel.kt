/*
 * Reads a RatingListObj stored as JSON in the saved state, decodes it with Gson and copies its two
 * addresses into the UI state. The state is set once, in init, and is exposed read-only through
 * uiState.
 */
package com.business.globalexpress.ui.screen.ordercomplete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.business.globalexpress.data.model.api.response.RatingListObj
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrderCompleteViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val _uiState: MutableStateFlow<OrderCompleteUiState> =
        MutableStateFlow(OrderCompleteUiState())
    val uiState: StateFlow<OrderCompleteUiState> = _uiState.asStateFlow()

    /**
     * checkNotNull throws IllegalStateException if the key is absent, so the ViewModel cannot be
     * constructed without this argument.
     */
    private val ratingListObjString: String = checkNotNull(savedStateHandle.get<String>("ratingListObj"))
    private val ratingListObj: RatingListObj =
        Gson().fromJson(ratingListObjString, RatingListObj::class.java)
    val requestId = ratingListObj.requestId

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so ratingListObj is
     * already decoded here.
     */
    init {
        _uiState.value = _uiState.value.copy(
            getAddress = ratingListObj.getAddress,
            sendAddress = ratingListObj.sendAddress,
        )
    }

}
