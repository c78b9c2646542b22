/*
 * Immutable snapshot of the two values PaymentFailViewModel publishes; both start as null, and
 * each update replaces the snapshot through copy.
 */
package dbx.weltavan.v9.payment.result.failed

import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel

data class PaymentFailUiState(
    val immediateReceiptObj: ImmediateReceiptObj? = null,
    val paymentFailModel: PaymentFailModel? = null
)
