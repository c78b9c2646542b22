/*
 * Row colour schemes, matched by their value against the passed integer.
 */
package dbx.weltavan.v9.payment_discount.dialog

enum class PaymentItemBackGround(val value: Int) {
    BLUE(0),
    GREEN(1),
}
