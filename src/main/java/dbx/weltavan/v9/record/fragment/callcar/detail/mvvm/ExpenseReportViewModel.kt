/*
 * Holds the state of the expense-report section of a ride's detail screen.
 * initializeExpenseReportList builds the default items once and, when the switch flag is on,
 * fetches provider connection status through the repository. A click then either exposes the
 * provider login URL or uploads the trip. Every result is written into uiState (items, URL, bottom
 * sheet, toast, success notice) and loadingState. One-shot fields stay set until the UI calls the
 * matching dismiss or reset method. The send-proof click checks the cache for a recent send to
 * block a resend, and onCleared disposes the repository.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.ProviderObj
import dbx.weltavan.v9.base.model.enums.ExpenseReportProviderStatus
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.expense_report.ExpenseReportApiContract
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.record.fragment.callcar.detail.analytics.ExpenseReportAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExpenseReportViewModel internal constructor(
    private val commonBean: CommonBean,
    expenseReportApiHelper: ExpenseReportApiContract,
    private val sendRideProofCache: SendRideProofCache
) : ViewModel() {
    private val _uiState = MutableStateFlow(ExpenseReportUiState())
    val uiState: StateFlow<ExpenseReportUiState> = _uiState.asStateFlow()

    private val _loadingState = MutableStateFlow<ApiLoadingState<Unit>>(ApiLoadingState.Idle)
    val loadingState: StateFlow<ApiLoadingState<Unit>> = _loadingState.asStateFlow()

    /**
     * Written by initialization and read later by the click and upload analytics, so it stays
     * false until initializeExpenseReportList runs.
     */
    private var expenseReportSwitchFlag: Boolean = false
    /**
     * Makes initialization one-shot: a second call, even with different flags, neither rebuilds
     * the item list nor refetches providers.
     */
    private var hasInitializedExpenseReportList: Boolean = false
    /**
     * Kept only so upload analytics can report the connected providers; it is reset to empty on a
     * failed fetch and on a null payload.
     */
    private var providerObjList: List<ProviderObj> = emptyList()

    private val expenseReportApiRepository = ExpenseReportApiRepository(expenseReportApiHelper)
    val analyticsTracker = ExpenseReportAnalytics()

    // The placeholder default address counts as no e-mail
    val customerEmail: String
        get() = commonBean.customerInfo.email
            ?.takeIf { it != "default@company.example" }
            .orEmpty()

    /**
     * When expenseReportSwitchFlag is false, the items stay at their defaults and no network call
     * is made.
     */
    fun initializeExpenseReportList(expenseReportSwitchFlag: Boolean, showSendRideProofFlag: Boolean) {
        if (hasInitializedExpenseReportList) return
        hasInitializedExpenseReportList = true
        this.expenseReportSwitchFlag = expenseReportSwitchFlag
        _uiState.update {
            it.copy(itemList = ExpenseReportUiStateMapper.createDefaultItems(expenseReportSwitchFlag, showSendRideProofFlag))
        }
        if (expenseReportSwitchFlag) {
            refreshExpenseReportProviders()
        }
    }

    /**
     * Loading is set before the request so the UI can show progress. On success the mapper
     * receives the raw remoteData, which may be null, while providerObjList falls back to empty.
     * On failure every item is switched to the need-login state and loadingState becomes Error.
     */
    fun refreshExpenseReportProviders() {
        viewModelScope.launch {
            _loadingState.value = ApiLoadingState.Loading

            expenseReportApiRepository.getExpenseReportProviders(
                onSuccess = { remoteData ->
                    providerObjList = remoteData ?: emptyList()
                    analyticsTracker.setAnalyticsEventConcurBound(remoteData)
                    _uiState.update {
                        // The transform works on the current itemList inside update, so a
                        // concurrent change to other fields is not overwritten.
                        it.copy(
                            itemList = ExpenseReportUiStateMapper.applyProviderLoginState(it.itemList, remoteData)
                        )
                    }
                    _loadingState.value = ApiLoadingState.Success(Unit)
                },
                onError = {
                    providerObjList = emptyList()
                    _uiState.update {
                        it.copy(
                            itemList = ExpenseReportUiStateMapper.applyNeedLoginState(it.itemList)
                        )
                    }
                    _loadingState.value = ApiLoadingState.Error()
                }
            )
        }
    }

    /**
     * The analytics event fires on every click, before the connection check.
     */
    fun handleExpenseReportClick(model: ExpenseReportUIModel, jobId: String) {
        analyticsTracker.setAnalyticsEventConcurUploadClicked(expenseReportSwitchFlag, jobId)
        // Not connected yet: open the provider's login page instead of uploading
        if (model.loginExpenseReportServiceState != ExpenseReportProviderStatus.CONNECTED.value) {
            // Only SAP_CONCUR resolves to a URL. A missing or blank configured URL yields null,
            // which looks the same to the UI as a cleared URL, so nothing opens.
            val targetUrl = when (model.expenseReportType) {
                ExpenseReportType.SAP_CONCUR -> commonBean.inAppWebUrls?.sapConcurWebUrl?.takeIf { it.isNotBlank() }
                else -> null
            }
            // The URL stays in state until setExpenseReportUrlUiState clears it.
            _uiState.update { it.copy(expenseReportUrl = targetUrl) }
            return
        }
        uploadExpenseReport(model, jobId)
    }

    /**
     * Both outcomes log the same analytics event, with State.SUCCESS.value on success and the
     * server errorCode on failure.
     */
    private fun uploadExpenseReport(model: ExpenseReportUIModel, jobId: String) {
        viewModelScope.launch {
            _loadingState.value = ApiLoadingState.Loading

            expenseReportApiRepository.postUploadTrip(
                expenseReportType = model.expenseReportType,
                jobId = jobId,
                onSuccess = {
                    analyticsTracker.setAnalyticsEventBusinessExpenseUpload(
                        model.expenseReportType,
                        providerObjList,
                        expenseReportSwitchFlag,
                        jobId,
                        State.SUCCESS.value
                    )
                    _loadingState.value = ApiLoadingState.Success(Unit)
                    _uiState.update {
                        it.copy(successNoticeUIModel = ExpenseReportUiStateMapper.createUploadTripSuccessNotice())
                    }
                },
                onError = { errorMessage, errorCode ->
                    analyticsTracker.setAnalyticsEventBusinessExpenseUpload(
                        model.expenseReportType,
                        providerObjList,
                        expenseReportSwitchFlag,
                        jobId,
                        errorCode
                    )
                    _loadingState.value = ApiLoadingState.Error()

                    when (val errorUiModel = ExpenseReportUiStateMapper.createUploadTripErrorUiModel(errorMessage, errorCode)) {
                        is ExpenseReportErrorUiModel.BottomSheet -> {
                            _uiState.update { it.copy(bottomSheetUIModel = errorUiModel.uiModel) }
                        }

                        is ExpenseReportErrorUiModel.Toast -> {
                            _uiState.update { it.copy(toastMessageResId = errorUiModel.messageResId) }
                        }
                    }
                }
            )
        }
    }

    /**
     * Called after the UI has opened the URL, so that collecting the state again does not reopen
     * it.
     */
    fun setExpenseReportUrlUiState() {
        _uiState.update { it.copy(expenseReportUrl = null) }
    }

    /**
     * Returns true when the cache holds a recent send for jobId: the resend-not-allowed dialog is
     * shown and logged, and the caller should not send. Returns false with no state change,
     * letting the caller proceed.
     */
    fun handleSendProofClick(jobId: String, actualAmount: Int): Boolean {
        val recentSendRecord = sendRideProofCache.getRecentSendRecord(jobId) ?: return false
        _uiState.update {
            it.copy(
                bottomSheetUIModel = ExpenseReportUiStateMapper.createResendNotAllowedDialog(recentSendRecord.email)
            )
        }
        analyticsTracker.setAnalyticsEventRetryLaterPopupViewed(actualAmount, jobId)
        return true
    }

    fun dismissDialog() {
        // Resets to a default model rather than null, so the field is never null.
        _uiState.update { it.copy(bottomSheetUIModel = ExpenseReportBottomSheetUIModel()) }
    }

    fun dismissSuccessNotice() {
        _uiState.update { it.copy(successNoticeUIModel = ExpenseReportSuccessNoticeUIModel()) }
    }

    fun dismissToast() {
        _uiState.update { it.copy(toastMessageResId = null) }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the API helper held by the repository when the ViewModel is destroyed.
        expenseReportApiRepository.dispose()
    }
}
