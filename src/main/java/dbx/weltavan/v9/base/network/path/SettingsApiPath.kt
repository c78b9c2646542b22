/*
 * Builds the settings paths under "AppApi/Settings": one for payment method and a get and set pair
 * for user settings.
 */
package dbx.weltavan.v9.base.network.path

class SettingsApiPath {
    companion object {
        private const val SETTINGS = "/Settings"
        private const val PAYMENT_METHOD = "/PaymentMethod"
        /**
         * Get and set are separate segments, so the read path is "AppApi/Settings/GetUserSetting"
         * and the save path is "AppApi/Settings/SetUserSetting".
         */
        private const val GET_USER_SETTING = "/GetUserSetting"
        private const val SET_USER_SETTING = "/SetUserSetting"
        /**
         * 設定
         */

        /**
         * 付款方式
         */
        const val APP_API_SETTINGS_PAYMENT_METHOD = "AppApi${SETTINGS}${PAYMENT_METHOD}"

        /**
         * 付款方式
         */

        /**
         * 取得使用者設定
         */
        const val APP_API_SETTINGS_GET_USER_SETTING = "AppApi${SETTINGS}${GET_USER_SETTING}"

        /**
         * 取得使用者設定
         */

        /**
         * 儲存使用者設定
         */
        const val APP_API_SETTINGS_SET_USER_SETTING = "AppApi${SETTINGS}${SET_USER_SETTING}"

        /**
         * 儲存使用者設定
         */
    }
}
