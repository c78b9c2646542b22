/*
 * Serializable result of a cancel attempt: success carries the reason and the fee-confirmation
 * flag, and error carries a message.
 */
package dbx.weltavan.v9.base.mvvm.cancelorder

import java.io.Serializable

sealed class CancelOrder : Serializable {

    data class CancelOrderSuccess(
        val reasonString: String,
        val isCancelFeeChargeConfirmed: Boolean
    ) : CancelOrder()

    data class CancelOrderError(val errorMessage: String) : CancelOrder()

}
