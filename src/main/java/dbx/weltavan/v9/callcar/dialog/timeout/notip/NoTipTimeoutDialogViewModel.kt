/*
 * Keeps the dialog inputs in uiState and the progress of one fee-edit request in a separate
 * nullable view state. A null view state means no request has started. initData must run before
 * addTip, or addTip finds no job id or fee and sends nothing. addTip logs an analytics event,
 * posts an edit that sets the suggested fee as the tip, and moves the view state from Loading to
 * success or failure.
 */
package dbx.weltavan.v9.callcar.dialog.timeout.notip

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTipSent
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TipInfoObj
import dbx.weltavan.v9.base.model.api_request.EditRequest
import dbx.weltavan.v9.base.model.api_result.EditResult
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NoTipTimeoutDialogViewModel(
    private val dispatchQueryApiHelper: DispatchQueryApiContract
) : ViewModel() {

    private val _uiState = MutableStateFlow(NoTipTimeoutDialogUiState())
    val uiState: StateFlow<NoTipTimeoutDialogUiState> = _uiState.asStateFlow()

    private val _noTipTimeoutDialogViewState = MutableStateFlow<NoTipTimeoutDialogViewState?>(null)
    val noTipTimeoutDialogViewState: StateFlow<NoTipTimeoutDialogViewState?> =
        _noTipTimeoutDialogViewState.asStateFlow()

    fun initData(
        jobId: String?,
        suggestedNormalFee: Int?,
        callCarType: CallCarType?,
        orderCompObj: OrderCompObj?
    ) {
        _uiState.update {
            it.copy(
                jobId = jobId,
                suggestedNormalFee = suggestedNormalFee,
                callCarType = callCarType,
                orderCompObj = orderCompObj
            )
        }
    }

    fun addTip() {
        // Logged with a tip amount of 0 before the null checks, so the event fires even when no
        // request follows.
        setMixpanelEventForTipSent(
            tipsAmount = 0,
            callCarType = _uiState.value.callCarType,
            orderCompObj = _uiState.value.orderCompObj
        )

        // A missing job id or fee returns quietly and leaves the view state as it was, without
        // Loading.
        val jobId = _uiState.value.jobId ?: return
        val suggestedNormalFee = _uiState.value.suggestedNormalFee ?: return
        val normalFee = suggestedNormalFee

        // With a suggested fee of 150, the request carries TipInfoObj(150), and success emits
        // AddFeeSuccess(150).
        val request = EditRequest(
            jobId = jobId,
            tipInfo = TipInfoObj(suggestedNormalFee)
        )

        // Show loading while the edit request is in flight
        _noTipTimeoutDialogViewState.update {
            NoTipTimeoutDialogViewState.Loading
        }

        // Both callbacks replace the view state outright, so the last response to arrive decides
        // what the dialog sees.
        dispatchQueryApiHelper.postEdit(
            request = request,
            onSuccess = { _: EditResult ->
                _noTipTimeoutDialogViewState.update {
                    NoTipTimeoutDialogViewState.AddFeeSuccess(normalFee)
                }
            },
            onError = {
                _noTipTimeoutDialogViewState.update {
                    NoTipTimeoutDialogViewState.AddFeeFail
                }
            }
        )
    }
}
