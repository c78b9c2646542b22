/*
 * Holds the state of a dialog that raises the fee on a job and sends the new total to the server.
 * initData fills the UI state, including the global fee config. updateSelectedFeeValue then
 * changes the chosen extra amount. addTip adds the selection to the current fee, caps the sum by
 * the config's maxFeeAmount and posts it through the dispatch API helper. The request's progress
 * and outcome go to a separate nullable flow, which stays null until addTip first posts, and the
 * text getters derive button and description content from the same state using the same capping
 * rule.
 */
package dbx.weltavan.v9.callcar.dialog.addfee

import androidx.lifecycle.ViewModel
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTipOptionClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTipSent
import dbx.weltavan.v9.base.extension.toThousandComma
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TipInfoObj
import dbx.weltavan.v9.base.model.api_request.EditRequest
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.manager.FeeGlobalConfigManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AddFeeDialogViewModel(
    private val dispatchQueryApiHelper: DispatchQueryApiContract
) : ViewModel() {

    private val _uiState = MutableStateFlow(AddFeeDialogUiState())
    val uiState: StateFlow<AddFeeDialogUiState> = _uiState.asStateFlow()

    /**
     * Null means nothing has been posted yet; addTip sets Loading, and the API callbacks then
     * replace it with success or failure.
     */
    private val _addFeeDialogViewState = MutableStateFlow<AddFeeDialogViewState?>(null)
    val addFeeDialogViewState: StateFlow<AddFeeDialogViewState?> = _addFeeDialogViewState.asStateFlow()

    /**
     * Every field is overwritten, so a second call discards an earlier selection; the fee config
     * is read only here and is not refreshed later.
     */
    fun initData(
        jobId: String?,
        currentFeeValue: Int?,
        selectedFeeValue: Int?,
        callCarType: CallCarType?,
        orderCompObj: OrderCompObj?
    ) {
        _uiState.update {
            it.copy(
                jobId = jobId,
                currentFeeValue = currentFeeValue,
                selectedFeeValue = selectedFeeValue,
                callCarType = callCarType,
                orderCompObj = orderCompObj,
                feeConfig = FeeGlobalConfigManager.getFeeGlobalConfig()
            )
        }
    }

    /**
     * The event receives the new selection together with the current fee, which is read after the
     * update.
     */
    fun updateSelectedFeeValue(selectedFee: Int) {
        _uiState.update { it.copy(selectedFeeValue = selectedFee) }
        setMixpanelEventForTipOptionClicked(selectedFee, uiState.value.currentFeeValue)
    }

    fun onCloseClick() {
        setAnalyticsEventForCloseClicked()
    }

    /**
     * The sent event fires before the checks below, so it is logged even when nothing is then
     * posted because the selection or job id is null.
     */
    fun addTip() {
        setMixpanelEventForTipSent(
            _uiState.value.currentFeeValue,
            _uiState.value.callCarType,
            _uiState.value.orderCompObj
        )

        // A missing current fee counts as 0, while a missing selection or job id ends the call
        // without a request.
        val currentFee = _uiState.value.currentFeeValue ?: 0
        val selectedFee = _uiState.value.selectedFeeValue ?: return
        val jobId = _uiState.value.jobId ?: return
        val feeLimit = _uiState.value.feeConfig?.maxFeeAmount

        val expectFee = getExpectFee(currentFee, selectedFee, feeLimit)
        val tipInfoObj = TipInfoObj(expectFee)
        val editRequest = EditRequest(jobId, tipInfoObj)

        // Loading is set before posting; either callback replaces it, and both ignore their
        // response argument.
        _addFeeDialogViewState.update { AddFeeDialogViewState.Loading }
        dispatchQueryApiHelper.postEdit(
            editRequest,
            { _ ->
                _addFeeDialogViewState.update { AddFeeDialogViewState.AddFeeSuccess(expectFee) }
            },
            { _ ->
                _addFeeDialogViewState.update { AddFeeDialogViewState.AddFeeFail }
            }
        )
    }

    // ==============================================================
    // # Util Method
    // ==============================================================
    private fun getExpectFee(currentFee: Int, selectedFee: Int, feeLimit: Int?): Int {
        // Caps the total rather than the increment: current 100, selected 50 and limit 120 give
        // 120, and with no limit the result is 150.
        val expectFee = currentFee + selectedFee
        return feeLimit?.let { absoluteLimit ->
            minOf(expectFee, absoluteLimit)
        } ?: expectFee
    }

    fun getCtaBtnFeeText(): Pair<Int, String> {
        val currentFee = _uiState.value.currentFeeValue ?: 0
        val selectedFee = _uiState.value.selectedFeeValue ?: 0
        val feeLimit = _uiState.value.feeConfig?.maxFeeAmount

        val expectFee = getExpectFee(currentFee, selectedFee, feeLimit)

        // With nothing selected, the hint string is paired with the current fee; otherwise the
        // capped total is shown, e.g. 1200 plus 300 gives "$" followed by 1500 through
        // toThousandComma.
        return if (selectedFee == 0) {
            R.string.searching_car_alert_button_title_add_fee_hint to "$" + currentFee.toThousandComma()
        } else {
            R.string.searching_car_alert_button_title_add_fee to "$" + expectFee.toThousandComma()
        }
    }

    fun getFeeDescriptionData(): FeeDescriptionUiData {
        val currentFee = _uiState.value.currentFeeValue ?: 0
        val selectedFee = _uiState.value.selectedFeeValue ?: 0
        val feeLimit = _uiState.value.feeConfig?.maxFeeAmount

        val expectFee = getExpectFee(currentFee, selectedFee, feeLimit)

        // A zero selection yields one Normal segment; otherwise an Original segment with the
        // current fee is followed by an Updated one with the capped total.
        return if (selectedFee == 0) {
            FeeDescriptionUiData(
                segments = listOf(
                    FeeDescriptionSegment(
                        text = "$" + currentFee.toThousandComma(),
                        role = FeeDescriptionSegmentRole.Normal
                    )
                )
            )
        } else {
            // The Updated text begins with a space so that the two amounts stay apart when their
            // texts are placed side by side.
            FeeDescriptionUiData(
                segments = listOf(
                    FeeDescriptionSegment(
                        text = "$" + currentFee.toThousandComma(),
                        role = FeeDescriptionSegmentRole.Original
                    ),
                    FeeDescriptionSegment(
                        text = " $" + expectFee.toThousandComma(),
                        role = FeeDescriptionSegmentRole.Updated
                    )
                )
            )
        }
    }
}
