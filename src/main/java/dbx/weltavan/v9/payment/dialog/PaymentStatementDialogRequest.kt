/*
 * Immutable holder of driver name, plate number, QR-code flag and pay info.
 */
package dbx.weltavan.v9.payment.dialog

data class PaymentStatementDialogRequest(
    val driverName: String,
    val licencePlateNbr: String,
    val isQRCode: Boolean,
    val payInfo: PaymentStatementPayInfo
)
