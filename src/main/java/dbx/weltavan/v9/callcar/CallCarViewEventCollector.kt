/*
 * Sends each CallCarViewEvent collected from a flow to one of two callbacks given at construction.
 * Each callback receives the event's job id and a fee.
 */
package dbx.weltavan.v9.callcar

import kotlinx.coroutines.flow.FlowCollector

/**
 * 監聽view層event
 */
class CallCarViewEventCollector(
    private val onClickedAddSuggestFee: ((String?, Int?) -> Unit),
    private val onShowSuggestAddFeePopup: ((String?, Int?) -> Unit),
) : FlowCollector<CallCarViewEvent> {
    override suspend fun emit(value: CallCarViewEvent) {
        when (value) {
            is CallCarViewEvent.ShowAddSuggestFeeDialog -> {
                onClickedAddSuggestFee.invoke(value.jobId, value.suggestFee)
            }

            is CallCarViewEvent.ShowSuggestAddFeeDialog -> {
                // This branch passes currentFee instead of suggestFee, and either value may be
                // null.
                onShowSuggestAddFeePopup.invoke(value.jobId, value.currentFee)
            }
        }
    }
}
