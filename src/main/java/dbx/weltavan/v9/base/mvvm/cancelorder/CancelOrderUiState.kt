/*
 * Cancel-order screen state; reasons, fee and fee flag all default to null.
 */
package dbx.weltavan.v9.base.mvvm.cancelorder

data class CancelOrderUiState(
    var cancelReasonList: List<String>? = null,
    val cancelFee: Int? = null,
    val isFeeRequired: Boolean? = null,
)
