/*
 * Builds the order side-service paths under "AppApi/Service". They cover the on-site call build,
 * receipt build and cancel, ride certificate send, and statement build and cancel. All values are
 * compile-time constants inlined into callers.
 */
package dbx.weltavan.v9.base.network.path

class ServiceApiPath {
    companion object {
        private const val SERVICE = "/Service"
        private const val IMMEDIATE_RECEIPT = "/ImmediateReceipt"
        private const val RECEIPT = "/Receipt"
        /**
         * Cancelling has its own segment, so "AppApi/Service/ReceiptDelete" is a different path
         * from the build path "AppApi/Service/Receipt".
         */
        private const val RECEIPT_DELETE = "/ReceiptDelete"
        private const val SEND_RIDE_CERTIFICATE = "/SendRideCertificate"
        /**
         * The statement constants carry the same ride certificate comments as
         * SEND_RIDE_CERTIFICATE, but the value is "/Statement", giving "AppApi/Service/Statement".
         */
        private const val STATEMENT = "/Statement"
        /**
         * Its public path is "AppApi/Service/StatementDelete", which pairs with the statement path
         * the way ReceiptDelete pairs with Receipt.
         */
        private const val STATEMENT_DELETE = "/StatementDelete"
        /**
         * 訂單附屬的功能
         */

        /**
         * 現場叫車建置單
         */
        const val APP_API_SERVICE_IMMEDIATE_RECEIPT = "AppApi${SERVICE}${IMMEDIATE_RECEIPT}"

        /**
         * 現場叫車建置單
         */

        /**
         * 建置收據
         */
        const val APP_API_SERVICE_RECEIPT = "AppApi${SERVICE}${RECEIPT}"

        /**
         * 建置收據
         */

        /**
         * 取消建置收據
         */
        const val APP_API_SERVICE_RECEIPT_DELETE = "AppApi${SERVICE}${RECEIPT_DELETE}"

        /**
         * 取消建置收據
         */

        /**
         * 代叫乘車證明
         */
        const val APP_API_SERVICE_SEND_RIDE_CERTIFICATE = "AppApi${SERVICE}${SEND_RIDE_CERTIFICATE}"

        /**
         * 代叫乘車證明
         */

        /**
         * 代叫乘車證明
         */
        const val APP_API_SERVICE_STATEMENT = "AppApi${SERVICE}${STATEMENT}"

        /**
         * 代叫乘車證明
         */

        /**
         * 取消代叫乘車證明
         */
        const val APP_API_SERVICE_STATEMENT_DELETE = "AppApi${SERVICE}${STATEMENT_DELETE}"

        /**
         * 取消代叫乘車證明
         */

    }
}
