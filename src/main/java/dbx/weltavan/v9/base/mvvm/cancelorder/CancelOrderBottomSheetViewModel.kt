/*
 * Drives the cancel-order bottom sheet by loading the cancel reasons and fee for a job, sending
 * the cancellation and reporting analytics, all through the repository. loadApiState holds
 * StartLoadingView while a request is pending and null when idle. uiState holds the reason list,
 * the fee and the fee-required flag. Each request sets the loading state first, and every callback
 * path clears it. onDestroyView lets the repository dispose of the helper when the view goes away.
 */
package dbx.weltavan.v9.base.mvvm.cancelorder

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSuccessCanceled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForScheduleCancelled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCanceled
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.util.toCloudFirstStringList
import dbx.weltavan.v9.callcar.model.CancelReasons

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CancelOrderBottomSheetViewModel
constructor(
    private val repository: CancelOrderBottomSheetRepository
) : ViewModel() {

    private val _loadApiState = MutableStateFlow<CancelOrderBottomSheetApiState?>(null)
    val loadApiState: StateFlow<CancelOrderBottomSheetApiState?> = _loadApiState.asStateFlow()

    // Updated one field at a time through copy, so fields a setter does not touch keep their
    // previous values; an error while loading reasons, for example, leaves the fee unchanged.
    private val _uiState = MutableStateFlow(CancelOrderUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * MutableState is a specific State.
     * Here Kotlin property delegation is used.
     */
    var selectCancelReason by mutableStateOf("")
        private set

    fun selectCancelReason(reason: String) {
        selectCancelReason = reason
    }

    // Called when the dialog closes, so that the next opening starts with no reason selected.
    fun clearCloseCancelDialogData() {
        selectCancelReason("")
    }



    fun cancelJob(
        jobId: String,
        cancelReason: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // Loading is shown before the request; each of the three callbacks below resets it to null
        // before calling back to the caller.
        _loadApiState.update { CancelOrderBottomSheetApiState.StartLoadingView }
        repository.cancelJob(
            jobId,
            cancelReason,
            {
                _loadApiState.update { null }
                onSuccess()
            },
            {
                _loadApiState.update { null }
                // onFailure is invoked only when the result carries a message; a failure whose
                // result or msg is null just clears the loading state.
                it.result?.msg?.let { errorMsg ->
                    onFailure(errorMsg)
                }
            },
            {
                _loadApiState.update { null }
                onError(it)
            }
        )
    }

    fun getCancelReasons(
        context: Context,
        jobId: String?
    ) {
        _loadApiState.value = CancelOrderBottomSheetApiState.StartLoadingView
        // Without a job id, no request is made and the default reasons are shown at once.
        if (jobId != null) {
            repository.getCancelReasons(
                jobId,
                { cancelReasonObj ->
                    val cancelReasonKeys = cancelReasonObj.reasonKeys.toCloudFirstStringList()
                    // When the server sends no reason keys, the default reasons are used instead.
                    val reasons = cancelReasonKeys.ifEmpty {
                        CancelReasons.getDefaultCancelReasons(context)
                    }
                    val cancelFee = cancelReasonObj.cancelFee
                    setCancelReasonList(reasons)
                    setCancelFee(cancelFee)
                    setIsFeeRequired(cancelReasonObj.isFeeRequired)
                    _loadApiState.value = null
                },
                {
                    // On error the message is dropped and only the reason list is replaced, so the
                    // fee and the fee-required flag keep their previous values.
                    setCancelReasonList(CancelReasons.getDefaultCancelReasons(context))
                    _loadApiState.value = null
                }
            )
        } else {
            setCancelReasonList(CancelReasons.getDefaultCancelReasons(context))
            _loadApiState.value = null
        }
    }

    private fun setCancelReasonList(reasonList: List<String>) {
        _uiState.update {
            it.copy(
                cancelReasonList = reasonList
            )
        }
    }

    private fun setCancelFee(cancelFee: Int?) {
        _uiState.update {
            it.copy(
                cancelFee = cancelFee
            )
        }
    }

    private fun setIsFeeRequired(isFeeRequire: Boolean?) {
        _uiState.update {
            it.copy(
                isFeeRequired = isFeeRequire
            )
        }
    }

    fun onDestroyView() {
        repository.dispose()
    }

    fun setMixpanelEventForCancelOrderSuccess(
        cancelCallCarDialogUIModel: CancelCallCarDialogUIModel?,
        reason: String,
        isReservationJob: Boolean
    ) {
        // The first success event always fires, the cancel-sent event fires only with a non-null
        // model, the schedule event fires only for reservation jobs, and the last event always
        // fires.
        setMixpanelEventForOrderSuccessCanceled(
            reason,
            false,
            cancelCallCarDialogUIModel
        )

        cancelCallCarDialogUIModel?.apply {
            setMixpanelEventForOrderCancelSent(reason, this)
        }

        if (isReservationJob) {
            setMixpanelEventForScheduleCancelled(
                cancelCallCarDialogUIModel,
                reason
            )
        }
        setMixpanelEventForSuccessCanceled(
            cancelCallCarDialogUIModel,
            reason
        )
    }


    // True only when a model is present, it supports cancel fees, the fee is positive and
    // isFeeRequire is exactly true. The Elvis operator binds tighter than the comparison, so a
    // null fee counts as 0: a null fee gives 0 > 0, which is false, while a fee of 50 with both
    // flags true gives true.
    fun isCancelFeeChargeConfirmed(
        model: CancelCallCarDialogUIModel?,
        cancelFee: Int?,
        isFeeRequire: Boolean?
    ): Boolean {
        return model?.run {
            this.isCancelFeeServiceSupported
                    && cancelFee?: 0 > 0
                    && isFeeRequire == true
        } ?: false
    }
}
