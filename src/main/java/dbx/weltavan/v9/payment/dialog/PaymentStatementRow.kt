/*
 * One title and value pair, shown as a single statement line.
 */
package dbx.weltavan.v9.payment.dialog

import java.io.Serializable

data class PaymentStatementRow(
    val title: String,
    val value: String
) : Serializable
