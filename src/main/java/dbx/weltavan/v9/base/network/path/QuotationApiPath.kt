/*
 * Builds quotation paths as "/Quotation" plus one segment, such as "/Quotation/Confirm". They
 * cover confirming, and inserting or editing stops and destinations.
 */
package dbx.weltavan.v9.base.network.path

class QuotationApiPath {
    companion object {
        /**
         * 報價單
         */
        private const val QUOTATION = "/Quotation"

        /**
         * 確認報價
         */
        private const val CONFIRM = "/Confirm"

        /**
         * 確認報價
         */
        const val QUOTATION_CONFIRM = "$QUOTATION${CONFIRM}"

        /**
         * These paths start with a slash and carry no "AppApi" prefix, e.g.
         * "/Quotation/InsertStop".
         */
        private const val INSERT_STOP = "/InsertStop"

        /**
         * 停車點
         */
        const val QUOTATION_INSERT_STOP = "$QUOTATION${INSERT_STOP}"

        /**
         * Insert and edit use separate segments, so "/Quotation/InsertStop" and
         * "/Quotation/EditStop" are two distinct paths.
         */
        private const val EDIT_STOP = "/EditStop"

        /**
         * 停車點
         */
        const val QUOTATION_EDIT_STOP = "$QUOTATION${EDIT_STOP}"

        private const val INSERT_DESTINATION = "/InsertDestination"

        /**
         * 目的地
         */
        const val QUOTATION_INSERT_DESTINATION = "$QUOTATION${INSERT_DESTINATION}"

        /**
         * The destination pair follows the same split, giving "/Quotation/InsertDestination" and
         * "/Quotation/EditDestination".
         */
        private const val EDIT_DESTINATION = "/EditDestination"

        /**
         * 目的地
         */
        const val QUOTATION_EDIT_DESTINATION = "$QUOTATION${EDIT_DESTINATION}"
    }
}
