/*
 * Submits a rating for one request and exposes progress through uiState. The request id, initial
 * rating and navigation flag are read from SavedStateHandle keys. sendRating builds a
 * RatingRequest and sends it through safeApiCall. On success it marks the rating complete and then
 * invokes the caller's onSuccess.
 */
package com.business.globalexpress.ui.screen.rating

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.data.model.api.request.RatingRequest
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RatingViewModel(
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository
    ): ViewModel() {

    private var _uiState = MutableStateFlow(RatingUiState())
    val uiState: StateFlow<RatingUiState> = _uiState.asStateFlow()

    /**
     * If the key is absent, checkNotNull throws IllegalStateException while the view model is
     * being constructed; rating and isNavigateToMain follow the same rule.
     */
    val requestId: Int = checkNotNull(savedStateHandle.get<Int>("requestId"))

    val rating: Int = checkNotNull(savedStateHandle.get<Int>("rating"))

    val isNavigateToMain: Boolean = checkNotNull(savedStateHandle.get<Boolean>("isNavigateToMain"))

    fun sendRating(score: Int, feedback: String?, onSuccess: () -> Unit) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // Score 0 is sent as rating 0 with doNotRating true; any other score sends doNotRating
            // false.
            val ratingRequest = RatingRequest(
                rating = score,
                doNotRating = score == 0,
                feedBack = feedback

            )
            // the first block retries the whole rating request
            val result = safeApiCall(
                { sendRating(score, feedback, onSuccess) }
            ) { orderRepository.rating(requestId, ratingRequest) }

                // Only SUCCESS clears isLoading and sets ratingComplete; any other status leaves
                // isLoading true.
                when (result.status) {
                    Resource.Status.SUCCESS -> {
                        _uiState.update { it.copy(isLoading = false, ratingComplete = true) }
                        onSuccess()
                    }
                    else -> {}
                }
        }
    }
}
