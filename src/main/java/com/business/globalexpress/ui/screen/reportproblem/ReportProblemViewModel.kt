/*
 * Backs the report-problem screen for one request: it loads that request's problem options into a
 * StateFlow-held UI state and turns a chosen option into navigation, a cancel or return sheet, or
 * nothing, each time sending an analytics event. getData must run before recheckActions, because
 * recheckActions reads questionList from the state and takes getData's returned flag. The cancel
 * and return index loads store their responses in the same state before their sheets are shown.
 * cancelOrder and returnOrder then submit the request in viewModelScope and report success only
 * through their callbacks.
 */
package com.business.globalexpress.ui.screen.reportproblem

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemAddressFailClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemDeliveryDisappearClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemGoodsDamagedClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemOtherClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventProblemReceiveFailClicked
import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj
import com.business.globalexpress.data.model.api.api_obj.QuestionObj
import com.business.globalexpress.data.model.api.response.CancelObj
import com.business.globalexpress.data.repository.OrderRepository
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReportProblemViewModel(
    private val repository: OrderRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReportProblemUiState())
    val uiState: StateFlow<ReportProblemUiState> = _uiState.asStateFlow()

    /**
     * Read once from the navigation arguments; if the "requestId" key is missing, construction
     * fails with IllegalStateException.
     */
    val requestId: String = savedStateHandle["requestId"]
        ?: throw IllegalStateException("Required value was null.")

    /**
     * Replaces the whole state, so every field not carried over in the passed value is lost.
     */
    fun setUiState(uiState: ReportProblemUiState) {
        _uiState.value = uiState
    }

    /** Loads the question index and returns whether the status id differs from the current one. */
    suspend fun getData(requestId: String): Boolean {
        val result = safeApiCall { repository.questionIndex(requestId) }
        // Compared before the update below, against the previous statusId. If the call yields no
        // response, the left side is null, so the flag is true unless the current statusId is also
        // null.
        val isStatusIdUpdated =
            result.result?.response?.statusId != _uiState.value.statusId

        // A missing response leaves the earlier state untouched. Otherwise every listed field is
        // overwritten, including with null values from the response.
        result.result?.response?.let { response ->
            val state = _uiState.value.copy(
                title = response.subTitle,
                statusId = response.statusId,
                showIDTxt = response.showIdTxt,
                questionList = response.questionList,
                imgLimitObj = response.imageLimit,
                questionDataList = response.questionData,
                unreadCount = response.questionPop,
                isPhone = response.isPhone,
                phoneInfo = response.phoneInfo
            )
            _uiState.update { state }
        }

        return isStatusIdUpdated
    }

    /**
     * option is a position in questionList, not a quest id. When isStatusIdUpdated is true, the
     * choice is dropped: no analytics and no action run, only onCheckComplete.
     */
    suspend fun recheckActions(
        option: Int,
        isStatusIdUpdated: Boolean,
        showCancelSheet: suspend () -> Unit,
        showReturnSheet: suspend () -> Unit,
        goToIssueReport: (IssueReportObj) -> Unit,
        onCheckComplete: () -> Unit
    ) {
        val questionList = _uiState.value.questionList
        val action = questionList?.get(option)?.action
        val questID = questionList?.get(option)?.questId
        if (isStatusIdUpdated) {
            onCheckComplete()
        } else {
            questID?.let {
                // The analytics mapping keys on the question's questId, not on the list position.
                setMixpanelOptionClick(it)
            }
            // Action types other than these three only fire the analytics event and complete the check.
            if (action == QuestionObj.IssueActionType.QUESTION.action) {
                val issueReportObj = questionList?.get(option)
                val showIDTxt = _uiState.value.showIDTxt
                val imgLimitObj = _uiState.value.imgLimitObj
                val title = _uiState.value.title

                // Completion is signalled before navigating, and the IssueReportObj carries the
                // title, ID text and image limit read from the state just above.
                onCheckComplete()
                goToIssueReport(IssueReportObj(requestId, issueReportObj, title, showIDTxt, imgLimitObj))

            } else if (action == QuestionObj.IssueActionType.CANCEL.action) {
                // Awaited before the sheet opens, so the sheet can read the fresh cancelIndex. If
                // the call fails, the sheet still opens with whatever cancelIndex was stored
                // before.
                checkCanCancelOrder(requestId)
                onCheckComplete()
                showCancelSheet()
            } else if (action == QuestionObj.IssueActionType.RETURN.action) {
                checkCanReturnOrder(requestId)
                onCheckComplete()
                showReturnSheet()
            } else {
                onCheckComplete()
            }
        }
    }

    private suspend fun checkCanCancelOrder(requestId: String) {
        val result = safeApiCall { repository.cancelIndex(requestId) }
        if (result.status == Resource.Status.SUCCESS) {
            // Stores the response even when it is null, clearing any earlier cancelIndex.
            _uiState.update { it.copy(cancelIndex = result.result?.response) }
        }
    }

    fun cancelOrder(
        requestId: String,
        cancelObj: CancelObj,
        onSuccess: () -> Unit,
    ) {
        // Runs independently of the caller. On any non-SUCCESS status, onSuccess is not invoked
        // and nothing else signals the outcome.
        viewModelScope.launch {
            val result = safeApiCall { repository.cancel(requestId, cancelObj) }

            if (result.status == Resource.Status.SUCCESS) {
                onSuccess()
            }
        }
    }

    /**
     * Returns the only element when the list has exactly one entry. A null, empty or multi-entry
     * list gives null.
     */
    fun checkIsSingleQuestionDataList(): QuestionDataObj? {
        val questionDataList = _uiState.value.questionDataList
        if (questionDataList != null && questionDataList.size == 1) {
            return questionDataList.first()
        } else {
            return null
        }
    }

    private suspend fun checkCanReturnOrder(requestId: String) {
        val result = safeApiCall { repository.returnIndex(requestId) }
        if (result.status == Resource.Status.SUCCESS) {
            // Same pattern as the cancel check: only a SUCCESS result writes returnIndex, possibly
            // to null.
            _uiState.update { it.copy(returnIndex = result.result?.response) }
        }
    }

    fun returnOrder(
        requestId: String,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            val result = safeApiCall { repository.returnOrder(requestId) }
            if (result.status == Resource.Status.SUCCESS) {
                onSuccess()
            }
        }
    }

    /**
     * Maps a questId to its analytics event. Ids matching none of the five options send nothing,
     * and a null title is sent as an empty string.
     */
    private fun setMixpanelOptionClick(option: Int) {
        when (option) {
            MixpanelReportProblemOption.ADDRESS_FAIL.value -> {
                setMixpanelEventProblemAddressFailClicked("即時快遞", _uiState.value.title ?: "")
            }

            MixpanelReportProblemOption.DELIVERY_DISAPPEAR.value -> {
                setMixpanelEventProblemDeliveryDisappearClicked("即時快遞", _uiState.value.title ?: "")
            }

            MixpanelReportProblemOption.OTHERS.value -> {
                setMixpanelEventProblemOtherClicked("即時快遞", _uiState.value.title ?: "")
            }

            MixpanelReportProblemOption.GOODS_DAMAGE.value -> {
                setMixpanelEventProblemGoodsDamagedClicked("即時快遞", _uiState.value.title ?: "")
            }

            MixpanelReportProblemOption.RECEIVE_FAIL.value -> {
                setMixpanelEventProblemReceiveFailClicked("即時快遞", _uiState.value.title ?: "")
            }
        }
    }
}
