/*
 * Shows one reported issue. The question data arrives as a JSON navigation argument, is parsed
 * into the UI state when the object is built, and a viewed event is then logged.
 * setReportedIssueRead sends a track-read request through the repository and holds isLoading true
 * while it runs.
 */
package com.business.globalexpress.ui.screen.reportedissuedetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemReportViewed
import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj
import com.business.globalexpress.data.model.api.request.TrackReadRequest
import com.business.globalexpress.data.repository.TrackReadRepository
import com.business.globalexpress.utils.safeApiCall
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReportedIssueDetailViewModel(private val repository: TrackReadRepository, savedStateHandle: SavedStateHandle) : ViewModel(){
    private val _uiState = MutableStateFlow(ReportedIssueDetailUiState())
    val uiState: StateFlow<ReportedIssueDetailUiState> = _uiState.asStateFlow()

    /**
     * checkNotNull throws if the argument is missing, and toInt throws if the text is not a
     * number.
     */
    val requestId: Int = checkNotNull(savedStateHandle.get<String>("requestId")).toInt()
    private val questionDataJson: String = checkNotNull(savedStateHandle.get<String>("questionData"))
    private val orderStatus: String = checkNotNull(savedStateHandle.get<String>("orderStatus"))

    init {
        // Must run first, because the next line reads status from the parsed object.
        updateQuestionDataFromJson(questionDataJson)

        val daySortTxt = uiState.value.questionDataObj?.status ?: ""
        setMixpanelEventProblemReportViewed("\u5373\u6642\u5feb\u905e", orderStatus, daySortTxt)
    }

    private fun updateQuestionDataFromJson(questionDataJson: String) {
        // The parsed object is nullable, so the state may hold no question; status then falls back
        // to "".
        val obj: QuestionDataObj? = Gson().fromJson(questionDataJson, QuestionDataObj::class.java)
        _uiState.update { currentState ->
            currentState.copy(questionDataObj = obj)
        }
    }

    fun setReportedIssueRead(isRead: Boolean?, requestId: Int?, trackId: Int?) {
        // Only an explicit false goes ahead, so a null or already-read flag sends nothing.
        if (isRead != null && isRead != true && requestId != null && trackId != null) {
            _uiState.update { currentState ->
                currentState.copy(isLoading = true)
            }

            viewModelScope.launch {
                // The call's result is not inspected.
                safeApiCall { repository.trackRead(TrackReadRequest(requestId, trackId)) }

                _uiState.update { currentState ->
                    currentState.copy(isLoading = false)
                }
            }
        }
    }
}
