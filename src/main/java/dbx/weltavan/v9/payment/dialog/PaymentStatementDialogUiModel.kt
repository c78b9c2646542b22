/*
 * Holds the title, amount text, caution flags and rows that a payment statement dialog shows.
 */
package dbx.weltavan.v9.payment.dialog

data class PaymentStatementDialogUiModel(
    val paymentTitle: String,
    val paymentAmount: String,
    val showRatioCaution: Boolean,
    val showDiscountCautionSection: Boolean = false,
    val rows: List<PaymentStatementRow>
)
