/*
 * Names which of the two payment input fields gained focus.
 */
package dbx.weltavan.v9.payment.views

enum class PaymentInputCardEditType {
    EDIT_CAR_NO, EDIT_AMOUNT
}
