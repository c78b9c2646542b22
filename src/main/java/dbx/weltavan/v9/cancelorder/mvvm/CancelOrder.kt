/*
 * Represents a cancel-order outcome as a serializable success, holding the reason and
 * fee-confirmation flag, or an error message.
 */
package dbx.weltavan.v9.cancelorder.mvvm

import java.io.Serializable

sealed class CancelOrder : Serializable {

    data class CancelOrderSuccess(
        val reasonString: String,
        val isCancelFeeChargeConfirmed: Boolean
    ) : CancelOrder()

    data class CancelOrderError(
        val errorMessage: String
    ) : CancelOrder()

    companion object {
        private const val serialVersionUID = 1L
    }
}
