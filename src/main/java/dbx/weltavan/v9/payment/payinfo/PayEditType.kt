/*
 * Lists the two pay edit types, QRCODE and MANUAL_PAY.
 */
package dbx.weltavan.v9.payment.payinfo

enum class PayEditType
{
    QRCODE,
    MANUAL_PAY;
}
