/*
 * Mutable, Serializable holder for a signing flag and an optional title.
 */
package dbx.weltavan.v9.payment.result.failed.model

import java.io.Serializable

data class PaymentFailModel(
    var isSigning: Boolean = false,
    var singingTitle: String? = null

): Serializable
