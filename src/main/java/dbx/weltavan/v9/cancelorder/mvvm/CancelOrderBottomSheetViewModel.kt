/*
 * Runs a cancel-order bottom sheet: it loads cancel reasons and fee data from the repository into
 * uiState, tracks the chosen reason, its code and any typed text, and sends the cancel request.
 * Before each repository call, loadApiState is set to StartLoadingView, and every callback sets it
 * back to null. Reason labels and reason codes come from the same getCancelReasons response and
 * are matched by list index. cancelJob reads the selected code and reasonText at call time, so
 * selection and text updates must happen first.
 */
package dbx.weltavan.v9.cancelorder.mvvm

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSuccessCanceled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForScheduleCancelled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCanceled
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.model.enums.CancelDataSource
import dbx.weltavan.v9.base.util.toCloudFirstStringList
import dbx.weltavan.v9.callcar.model.CancelReasons
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CancelOrderBottomSheetViewModel(
    private val repository: CancelOrderBottomSheetRepository
) : ViewModel() {

    private val _loadApiState =
        MutableStateFlow<CancelOrderBottomSheetApiState?>(null)
    val loadApiState = _loadApiState.asStateFlow()

    private var _uiState: MutableStateFlow<CancelOrderUiState> = MutableStateFlow(CancelOrderUiState())
    val uiState: StateFlow<CancelOrderUiState> = _uiState.asStateFlow()
    var selectedCancelReason by mutableStateOf("")
        private set

    var reasonText by mutableStateOf("")
        private set

    /**
     * These codes come from the last successful getCancelReasons response and line up by index
     * with cancelReasonList. The value stays null until that first success. The error path and the
     * no-job path leave it unchanged.
     */
    private var cancelReasonCodeList: List<String>? = null

    companion object {
        /**
         * This is the one reason code for which checkReasonTextValid demands non-empty reasonText.
         */
        const val REASON_CODE_OTHER = "CR04"
    }

    /**
     * Clears the state flow and the typed text but keeps selectedCancelReason and
     * cancelReasonCodeList. clearCloseCancelDialogData is the call that clears the reason label.
     */
    fun resetUiState() {
        _uiState.value = CancelOrderUiState()
        reasonText = ""
    }

    fun selectCancelReason(reason: String) {
        selectedCancelReason = reason
    }

    fun clearCloseCancelDialogData() {
        selectCancelReason("")
    }

    fun cancelJob(
        jobId: String,
        dataSource: Int,
        cancelReason: String? = null,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // The loader is shown first, and each of the three callbacks below clears it.
        _loadApiState.update {
            CancelOrderBottomSheetApiState.StartLoadingView
        }

        repository.cancelJob(
            jobId = jobId,
            dataSource = dataSource,
            cancelReason = cancelReason,
            reasonCode = uiState.value.selectedReasonCode,
            reasonText = reasonText,
            onSuccess = {
                _loadApiState.update {
                    null
                }
                onSuccess()
            },
            onFailure = {
                _loadApiState.update {
                    null
                }
                it.result?.msg?.let { msg ->
                    onFailure(msg)
                }
            },
            onError = {
                _loadApiState.update {
                    null
                }
                onError(it)
            }
        )
    }

    /**
     * The reason list is always filled: with the response's keys when they convert to a non-empty
     * list, and otherwise with defaults built from context. Fee and fee-required values are set
     * only on success. A null jobId skips the request entirely, and a null dataSource is sent as
     * 0.
     */
    fun getCancelReasons(
        context: Context,
        jobId: String?,
        dataSource: Int?
    ) {
        _loadApiState.update {
            CancelOrderBottomSheetApiState.StartLoadingView
        }

        if (jobId != null) {
            repository.getCancelReasons(
                jobId = jobId,
                dataSource = dataSource ?: 0,
                onSuccess = {
                    val reasonListInFirebase = it.reasonKeys
                    this.cancelReasonCodeList = it.reasonCode
                    val reasons = reasonListInFirebase.toCloudFirstStringList()
                        ?.takeIf { it.isEmpty() ==false }
                        ?: CancelReasons.getDefaultCancelReasons(context)

                    val cancelFee = it.cancelFee
                    setCancelReasonList(reasons)
                    setCancelFee(cancelFee)
                    setIsFeeRequired(it.isFeeRequired)
                    _loadApiState.update {
                        null
                    }
                },
                onError = {
                    setCancelReasonList(CancelReasons.getDefaultCancelReasons(context))
                    _loadApiState.update {
                        null
                    }
                }
            )
        } else {
            setCancelReasonList(CancelReasons.getDefaultCancelReasons(context))
            _loadApiState.update {
                null
            }
        }
    }

    private fun setCancelReasonList(reasonList: List<String>) {
        _uiState.update { currentState ->
            currentState.copy(cancelReasonList = reasonList)
        }
    }

    private fun setCancelFee(cancelFee: Int?) {
        _uiState.update { currentState ->
            currentState.copy(cancelFee = cancelFee)
        }
    }

    private fun setIsFeeRequired(isFeeRequired: Boolean?) {
        _uiState.update { currentState ->
            currentState.copy(isFeeRequired = isFeeRequired)
        }
    }

    /**
     * Hands disposal to the repository; uiState and the selections held here are left unchanged.
     */
    fun onDestroyView() {
        repository.dispose()
    }

    /**
     * Always sends the success-canceled events with isPaidCancel false. The order-cancel-sent
     * event is added only when the model is non-null, and the schedule-cancelled event only for
     * reservation jobs.
     */
    fun setMixpanelEventForCancelOrderSuccess(
        cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?,
        reason: String,
        isReservationJob: Boolean,
    ) {
        setMixpanelEventForOrderSuccessCanceled(
            cancelType = reason,
            isPaidCancel = false,
            cancelCallCarDialogUIModel = cancelCallCarDialogUIModel
        )

        cancelCallCarDialogUIModel?.let {
            setMixpanelEventForOrderCancelSent(reason, it)
        }

        if (isReservationJob) {
            setMixpanelEventForScheduleCancelled(cancelCallCarDialogUIModel, reason)
        }

        setMixpanelEventForSuccessCanceled(cancelCallCarDialogUIModel, reason)
    }

    fun isCancelFeeChargeConfirmed(
        uiModel: CancelCallCarDialogUIModel?,
        cancelFee: Int?,
        isFeeRequire: Boolean?
    ): Boolean {
        // All three conditions must hold. For example, a supported service with cancelFee 0 gives
        // false because the fee must be above 0. A null fee counts as 0, and a null flag counts as
        // not required.
        return uiModel?.isCancelFeeServiceSupported == true
                && (cancelFee ?: 0) > 0
                && isFeeRequire == true
    }

    /**
     * An index outside the list gives the reason "" and a null code. The code is taken from
     * cancelReasonCodeList at the same index, so the label and code pair only when both lists line
     * up.
     */
    fun selectCancelReasonAndCodeByIndex(index: Int) {
        val reason =
            uiState.value.cancelReasonList?.getOrNull(index)
                ?: ""

        selectCancelReason(reason)
        _uiState.update { currentState ->
            currentState.copy(
                selectedReasonCode = cancelReasonCodeList?.getOrNull(index)
            )
        }
    }

    fun updateReasonText(reason: String) {
        // Typing clears any warning shown by checkReasonTextValid before the new text is stored.
        _uiState.update {
            it.copy(hasReasonTextWarning = false)
        }
        reasonText = reason
    }

    fun checkIsFromSystemX(dataSource: Int?) {
        _uiState.update {
            // A null dataSource, or any value other than SYSTEM_X, gives false.
            it.copy(isSystemXOrder = dataSource == CancelDataSource.SYSTEM_X.value)
        }
    }

    /**
     * Fails only when the selected code is the "other" code and the text is empty. Text made only
     * of spaces passes, because only isEmpty is checked. A failure sets the warning flag, which
     * the next text update clears.
     */
    fun checkReasonTextValid(): Boolean {
        if (uiState.value.selectedReasonCode == REASON_CODE_OTHER
            && reasonText.isEmpty()
        ) {
            _uiState.update {
                it.copy(hasReasonTextWarning = true)
            }
            return false
        }
        return true
    }
}
