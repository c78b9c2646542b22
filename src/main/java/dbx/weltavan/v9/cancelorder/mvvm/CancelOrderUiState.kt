/*
 * Holds cancel-order UI state: reasons, fee details, the selected reason code and warning flags;
 * only cancelReasonList can be reassigned.
 */
package dbx.weltavan.v9.cancelorder.mvvm

data class CancelOrderUiState(
    var cancelReasonList: List<String>? = null,
    val cancelFee: Int? = null,
    val isFeeRequired: Boolean? = null,
    val selectedReasonCode: String? = null,
    val isSystemXOrder: Boolean = false,
    val hasReasonTextWarning: Boolean = false
)
