/*
 * Builds payment paths under a "Payment" group with no leading slash, giving "Payment/TikList" and
 * "Payment/RePay". PAYMENT itself is public, so callers can read the bare group name too.
 */
package dbx.weltavan.v9.base.network.path

class PaymentApiPath {
    companion object {
        private const val TIKLIST = "/TikList"
        private const val REPAY = "/RePay"
        /**
         * 付款
         */
        const val PAYMENT = "Payment"

        /**
         * 付款訂單
         */
        const val PAYMENT_TIKLIST = "$PAYMENT${TIKLIST}"

        /**
         * 付款訂單
         */

        /**
         * 再次付款
         */
        const val PAYMENT_REPAY = "$PAYMENT${REPAY}"

        /**
         * 再次付款
         */
    }
}
