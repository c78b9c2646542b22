/*
 * Builds the mobile payment paths, each made of "AppApi/NCPM" and one endpoint segment. They cover
 * get, edit, delete, LinePayReserve, LinePayConfirm, credit card promotions,
 * EasyCardPayGetLinkUrl, EasyCardPayConfirm and TranNoContent. Each private segment is declared
 * just above the public path built from it, and a new endpoint follows the same pairing.
 */
package dbx.weltavan.v9.base.network.path

/**
 * The delete path is written as "AppApi${NCPM}$DELETE" without braces, which yields the same form
 * as the others: "AppApi/NCPM/Delete".
 */
class NCPMApiPath {
    /**
     * Private segment constants can't be read outside this companion, so callers only see the full
     * APP_API_NCPM_ paths, such as "AppApi/NCPM/LinePayConfirm".
     */
    companion object {
        /**
         * 行動支付
         */
        private const val NCPM = "/NCPM"

        /**
         * 取得
         */
        private const val GET = "/Get"

        /**
         * 取得
         */
        const val APP_API_NCPM_GET = "AppApi${NCPM}${GET}"

        /**
         * 編輯
         */
        private const val EDIT = "/Edit"

        /**
         * 編輯
         */
        const val APP_API_NCPM_EDIT = "AppApi${NCPM}${EDIT}"

        /**
         * 刪除
         */
        private const val DELETE = "/Delete"

        /**
         * 刪除
         */
        const val APP_API_NCPM_DELETE = "AppApi${NCPM}$DELETE"

        /**
         * LinePayReserve
         */
        private const val LINE_PAY_RESERVE = "/LinePayReserve"

        /**
         * LinePayReserve
         */
        const val APP_API_NCPM_LINE_PAY_RESERVE = "AppApi${NCPM}${LINE_PAY_RESERVE}"

        /**
         * LinePayConfirm
         */
        private const val LINE_PAY_CONFIRM = "/LinePayConfirm"

        /**
         * LinePayConfirm
         */
        const val APP_API_NCPM_LINE_PAY_CONFIRM = "AppApi${NCPM}${LINE_PAY_CONFIRM}"

        /**
         * 信用卡優惠
         */
        private const val CREDIT_CARD_PROM = "/CreditCardProm"

        /**
         * 信用卡優惠
         */
        const val APP_API_NCPM_CREDIT_CARD_PROM = "AppApi${NCPM}${CREDIT_CARD_PROM}"

        /**
         * 設定悠遊付
         */
        private const val EASY_CARD_PAY_GET_LINK_URL = "/EasyCardPayGetLinkUrl"

        /**
         * 設定悠遊付
         */
        const val APP_API_NCPM_EASY_CARD_PAY_GET_LINK_URL = "AppApi${NCPM}${EASY_CARD_PAY_GET_LINK_URL}"

        /**
         * 確認付款
         */
        private const val EASY_CARD_PAY_CONFIRM = "/EasyCardPayConfirm"

        /**
         * 確認付款
         */
        const val APP_API_NCPM_EASY_CARD_PAY_CONFIRM = "AppApi${NCPM}${EASY_CARD_PAY_CONFIRM}"

        /**
         * 付款確認
         */
        private const val TRAN_NO_CONTENT = "/TranNoContent"

        /**
         * 付款確認
         */
        const val APP_API_NCPM_TRAN_NO_CONTENT = "AppApi${NCPM}${TRAN_NO_CONTENT}"

    }
}
