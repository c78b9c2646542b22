/*
 * Backs a cancel-order screen: it loads cancel reasons, the fee and the fee-required flag from the
 * repository into one UI state flow, and sends the cancel request. The chosen reason label and the
 * typed explanation are kept as Compose state. loadApiState is set to StartLoadingView when a
 * request starts and back to null in each repository callback. Reason labels and reason codes are
 * parallel lists, so selectCancelReasonAndCodeByIndex only yields a code after getCancelReasons
 * has filled both, and cancelJob then sends that code with reasonText.
 */
package dbx.weltavan.v9.cancelorder.mvvm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSuccessCanceled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForScheduleCancelled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCanceled
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.model.enums.CancelDataSource
import dbx.weltavan.v9.base.util.toCloudFirstStringList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CancelOrderViewModel(private val repository: CancelOrderRepository) : ViewModel() {
    /**
     * Null means no request is running; the screen watches this apart from uiState.
     */
    private val _loadApiState: MutableStateFlow<CancelOrderApiState?> = MutableStateFlow(null)
    val loadApiState: StateFlow<CancelOrderApiState?> = _loadApiState.asStateFlow()
    private var _uiState = MutableStateFlow(CancelOrderUiState())
    val uiState: StateFlow<CancelOrderUiState> = _uiState.asStateFlow()
    /**
     * Set only by a successful reason fetch and null otherwise, so selecting by index then gives a
     * null reason code.
     */
    private var cancelReasonCodeList: List<String>? = null
    private val _selectedCancelReason = mutableStateOf("")
    var selectedCancelReason: String
        get() = _selectedCancelReason.value
        private set(value) {
            _selectedCancelReason.value = value
        }

    private val _reasonText = mutableStateOf("")
    var reasonText: String
        get() = _reasonText.value
        private set(value) {
            _reasonText.value = value
        }

    /**
     * Only the flow state and the typed text are cleared; selectedCancelReason and the stored
     * reason codes keep their values.
     */
    fun resetUiState() {
        _uiState.value = CancelOrderUiState()
        reasonText = ""
    }

    fun selectCancelReason(reason: String) {
        selectedCancelReason = reason
    }

    fun cancelJob(
        jobId: String,
        dataSource: Int,
        cancelReason: String? = null,
        onSuccess: () -> Unit,
        onFailure: (message: String) -> Unit,
        onError: (message: String) -> Unit,
    ) {
        _loadApiState.update { CancelOrderApiState.StartLoadingView }

        // The reason code is read from uiState at call time, so it is the one from the latest
        // index selection; on failure the caller's onFailure runs only when the result carries a
        // message.
        repository.cancelJob(
            jobId = jobId,
            dataSource = dataSource,
            cancelReason = cancelReason,
            reasonCode = uiState.value.selectedReasonCode,
            reasonText = reasonText,
            onSuccess = {
                _loadApiState.update { null }
                onSuccess()
            },
            onFailure = { cancelResult ->
                _loadApiState.update { null }
                cancelResult.result?.msg?.also(onFailure)
            },
            onError = { errorMsg ->
                _loadApiState.update { null }
                onError(errorMsg)
            }
        )
    }

    fun getCancelReasons(
        defaultReasons: List<String>,
        jobId: String?,
        dataSource: Int?,
    ) {
        _loadApiState.value = CancelOrderApiState.StartLoadingView

        // On success, an empty server reason list falls back to defaultReasons; on error only the
        // reason list is set, leaving the fee and fee flag as they were.
        jobId?.also { notNullJobId ->
            repository.getCancelReasons(
                jobId = notNullJobId,
                dataSource = dataSource ?: 0,
                onSuccess = {
                    val newReasonList =
                        it.reasonKeys.toCloudFirstStringList().takeIf { reasonList -> reasonList.isNotEmpty() }
                            ?: defaultReasons
                    val fee = it.cancelFee
                    setCancelReasonList(newReasonList)
                    setCancelFee(fee)
                    setIsFeeRequired(it.isFeeRequired)

                    cancelReasonCodeList = it.reasonCode

                    _loadApiState.value = null
                },
                onError = {
                    setCancelReasonList(defaultReasons)
                    _loadApiState.value = null
                }
            )
        } ?: run {
            // With no job id, no request is made and the defaults are shown at once.
            setCancelReasonList(defaultReasons)
            _loadApiState.value = null
        }
    }

    private fun setCancelReasonList(reasonList: List<String>?) {
        _uiState.update {
            it.copy(cancelReasonList = reasonList)
        }
    }

    private fun setCancelFee(cancelFee: Int?) {
        _uiState.update {
            it.copy(cancelFee = cancelFee)
        }
    }

    private fun setIsFeeRequired(isFeeRequire: Boolean?) {
        _uiState.update {
            it.copy(isFeeRequired = isFeeRequire)
        }
    }

    fun onDestroyView() {
        repository.dispose()
    }

    fun setMixpanelEventForCancelOrderSuccess(
        cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?,
        reason: String,
        isReservationJob: Boolean,
    ) {
        // The first event always gets false; the cancel-sent event fires only when a model exists,
        // and the schedule event only for reservation jobs.
        setMixpanelEventForOrderSuccessCanceled(reason, false, cancelCallCarDialogUIModel)
        cancelCallCarDialogUIModel?.also { setMixpanelEventForOrderCancelSent(reason, it) }
        if (isReservationJob)
            setMixpanelEventForScheduleCancelled(cancelCallCarDialogUIModel, reason)
        setMixpanelEventForSuccessCanceled(cancelCallCarDialogUIModel, reason)
    }

    fun isCancelFeeChargeConfirmed(
        model: CancelCallCarDialogUIModel?,
        cancelFee: Int?,
        isFeeRequire: Boolean?,
    ): Boolean {
        // All three must hold: a supported model, a fee of 50 and a true flag give true; a null
        // fee counts as 0 and gives false, as does a null flag.
        return model?.isCancelFeeServiceSupported == true &&
                (cancelFee ?: 0) > 0 &&
                isFeeRequire == true
    }

    /**
     * An index past the end of the list selects an empty reason and a null code.
     */
    fun selectCancelReasonAndCodeByIndex(index: Int) {
        selectCancelReason(uiState.value.cancelReasonList?.getOrNull(index) ?: "")

        _uiState.update {
            it.copy(selectedReasonCode = cancelReasonCodeList?.getOrNull(index))
        }
    }

    /**
     * Typing clears any warning raised by checkReasonTextValid.
     */
    fun updateReasonText(reason: String) {
        _uiState.update {
            it.copy(hasReasonTextWarning = false)
        }
        reasonText = reason
    }

    fun checkIsFromSystemX(dataSource: Int?) {
        _uiState.update {
            // A null dataSource counts as not System X.
            it.copy(isSystemXOrder = dataSource?.let { it == CancelDataSource.SYSTEM_X.value } ?: false)
        }
    }

    // The "other" reason needs a typed explanation before the order can be cancelled
    fun checkReasonTextValid(): Boolean {
        // Raises the warning flag for the UI and returns false; the flag stays set until
        // updateReasonText or resetUiState clears it.
        return if (uiState.value.selectedReasonCode == REASON_CODE_OTHER && reasonText.isEmpty()) {
            _uiState.update {
                it.copy(hasReasonTextWarning = true)
            }
            false
        } else {
            true
        }
    }

    companion object {
        const val REASON_CODE_OTHER = "CR04"
    }
}
