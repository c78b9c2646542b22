/*
 * Holds credit card endpoint paths, each the AppApi prefix plus /Credit plus one action segment.
 */
package dbx.weltavan.v9.base.network.path

class CreditApiPath {
    companion object {
        private const val CREDIT = "/Credit"
        /**
         * These four action segments are public, so callers can use a bare segment as well as the
         * full path, while QR_CODE_PAY_LAUNCH is exposed only in joined form.
         */
        const val CO_BRANDER_CARD_STATUS = "/CoBranderCardStatus"
        const val LINK_CREDIT_CARD_LIST = "/LinkCreditCardList"
        const val CHECK_BIND_CARD_RESULT = "/CheckBindCardResult"
        const val AUTO_BIND = "/AutoBind"
        private const val QR_CODE_PAY_LAUNCH = "/QRCodePayLaunch"
        /**
         * Resolves to AppApi/Credit/CoBranderCardStatus.
         */
        const val APP_API_CREDIT_CO_BRANDER_CARD_STATUS =
            AppApiPath.APP_API + CREDIT + CO_BRANDER_CARD_STATUS
        const val APP_API_CREDIT_LINK_CREDIT_CARD_LIST =
            AppApiPath.APP_API + CREDIT + LINK_CREDIT_CARD_LIST
        const val APP_API_CREDIT_CHECK_BIND_CARD_RESULT =
            AppApiPath.APP_API + CREDIT + CHECK_BIND_CARD_RESULT
        const val APP_API_CREDIT_AUTO_BIND =
            AppApiPath.APP_API + CREDIT + AUTO_BIND
        const val APP_API_CREDIT_QR_CODE_PAY_LAUNCH =
            AppApiPath.APP_API + CREDIT + QR_CODE_PAY_LAUNCH
    }
}
