/*
 * Loads the reported questions for one request and exposes them as a read-only StateFlow of
 * ReportedIssueUiState. The request id is read from the navigation arguments when the ViewModel is
 * built. getData suspends, so it must run inside a coroutine. It fetches through safeApiCall and,
 * on success, copies the question list and subtitle into the state and then sends an analytics
 * event.
 */
package com.business.globalexpress.ui.screen.reportedissue

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemReportListViewed
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ReportedIssueViewModel(
    private val repository: OrderRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private var _uiState = MutableStateFlow(ReportedIssueUiState())
    val uiState: StateFlow<ReportedIssueUiState> = _uiState.asStateFlow()

    /**
     * Construction throws if the requestId argument is missing, and throws NumberFormatException
     * if it is not an integer string.
     */
    val requestId: Int = checkNotNull(savedStateHandle.get<String>("requestId")).toInt()

    suspend fun getData() {
        val questionIndex =
            safeApiCall { repository.questionIndex(requestId.toString()) }

        // A non-success result leaves the state as it was and sends no event.
        if (questionIndex.status == Resource.Status.SUCCESS) {
            _uiState.update {
                it.copy(
                    questionObjList = questionIndex.result?.response?.questionData,
                    orderState = questionIndex.result?.response?.subTitle,
                )
            }

            setMixpanelEventProblemReportListViewed(
                "即時快遞",
                uiState.value.orderState ?: "",
                uiState.value.questionObjList?.size ?: 0
            )
        }
    }
}
