/*
 * Names the two tabs of PaymentTabLayout; each value is that tab's index.
 */
package dbx.weltavan.v9.payment.views

enum class PaymentTabState(val value: Int) {
    LEFT_TAB(0),
    RIGHT_TAB(1)
}
