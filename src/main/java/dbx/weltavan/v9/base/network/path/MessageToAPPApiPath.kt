/*
 * Gives the click report path "MessageToAPP/ClickReport". The group name has no leading slash and
 * no "AppApi" prefix.
 */
package dbx.weltavan.v9.base.network.path

class MessageToAPPApiPath {
    companion object {
        private const val MESSAGE_TO_APP = "MessageToAPP"
        private const val CLICK_REPORT = "/ClickReport"
        /**
         * 訊息
         */

        /**
         * 提交阅读状态到服务端
         */
        const val MESSAGE_TO_APP_CLICK_REPORT = "$MESSAGE_TO_APP${CLICK_REPORT}"

        /**
         * 提交阅读状态到服务端
         */
    }
}
