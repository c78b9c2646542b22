/*
 * String constants for the add-payment flow; the activity passes ARG_START_LINE_PAY_FLOW as a
 * boolean intent extra.
 */
package dbx.weltavan.v9.payment.addpay

object AddPaymentFlowContract {
    const val ARG_START_LINE_PAY_FLOW = "ARG_START_LINE_PAY_FLOW"

    const val REQUEST_KEY = "ADD_PAYMENT_REQUEST"
    const val ADD_CARD_FINISH = "ADD_CARD_FINISH"
}
