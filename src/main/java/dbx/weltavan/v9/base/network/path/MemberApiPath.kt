/*
 * Builds the member account paths, each made of "AppApi/Member" and one endpoint segment. They
 * cover the existence check, verify, register, password reset, phone change, sending and checking
 * OTP, disable, and two eligibility checks. Private constants hold the segments. The public const
 * vals hold the joined strings, which Kotlin inlines into callers at compile time.
 */
package dbx.weltavan.v9.base.network.path

class MemberApiPath {
    companion object {
        private const val MEMBER = "/Member"
        private const val IS_EXISTS = "/IsExists"
        private const val FORGET_PASSWORD = "/ForgetPassword"
        private const val VERIFY = "/Verify"
        private const val REGISTER = "/Register"
        private const val CHANGE_PHONE = "/ChangePhone"
        /**
         * The segment "/CheckRegistrationConditions" is longer than its constant name, so the
         * public path is "AppApi/Member/CheckRegistrationConditions".
         */
        private const val CHECK_REGISTER_CONDITION = "/CheckRegistrationConditions"
        private const val VALIDATE_OTP = "/ValidateOTP"
        private const val MESSAGE_OTP = "/MessageOTP"
        /**
         * The entry commented as account deletion is built from this segment, giving
         * "AppApi/Member/Disable".
         */
        private const val DISABLE = "/Disable"
        private const val CHECK_ACCOUNT_DELETION_ELIGIBILITY = "/CheckAccountDeletionEligibility"
        private const val CHECK_PHONE_CHANGE_ELIGIBILITY = "/CheckPhoneChangeEligibility"
        private const val MY_PAGE = "/MyPage"
        /**
         * 會員
         */

        /**
         * 檢查會員
         */
        const val APP_API_MEMBER_IS_EXISTS = "AppApi${MEMBER}${IS_EXISTS}"

        /**
         * 檢查會員
         */

        /**
         * 重設密碼
         */
        const val APP_API_MEMBER_FORGET_PASSWORD = "AppApi${MEMBER}${FORGET_PASSWORD}"

        /**
         * 重設密碼
         */

        /**
         * 登入
         */
        const val APP_API_MEMBER_VERIFY = "AppApi${MEMBER}${VERIFY}"

        /**
         * 登入
         */

        /**
         * 註冊
         */
        const val APP_API_MEMBER_REGISTER = "AppApi${MEMBER}${REGISTER}"

        /**
         * 註冊
         */

        /**
         * 更換手機
         */
        const val APP_API_MEMBER_CHANGE_PHONE = "AppApi${MEMBER}${CHANGE_PHONE}"

        /**
         * 更換手機
         */

        /**
         * 註冊條件
         */
        const val APP_API_MEMBER_CHECK_REGISTER_CONDITION = "AppApi${MEMBER}${CHECK_REGISTER_CONDITION}"

        /**
         * 註冊條件
         */

        /**
         * 檢查OTP
         */
        const val APP_API_MEMBER_VALIDATE_OTP = "AppApi${MEMBER}${VALIDATE_OTP}"

        /**
         * 檢查OTP
         */

        /**
         * 發送認證碼
         */
        const val APP_API_MEMBER_MESSAGE_OTP = "AppApi${MEMBER}${MESSAGE_OTP}"

        /**
         * 發送認證碼
         */


        /**
         * 刪除帳號
         */
        const val APP_API_MEMBER_DISABLE = "AppApi${MEMBER}${DISABLE}"

        /**
         * 刪除帳號
         */

        const val APP_API_MEMBER_CHECK_ACCOUNT_DELETION_ELIGIBILITY = "AppApi${MEMBER}${CHECK_ACCOUNT_DELETION_ELIGIBILITY}"


        /**
         * Phone change eligibility has its own path, "AppApi/Member/CheckPhoneChangeEligibility".
         * It is distinct from APP_API_MEMBER_CHANGE_PHONE, which ends in "/ChangePhone".
         */
        const val APP_API_MEMBER_CHECK_PHONE_CHANGE_ELIGIBILITY = "AppApi${MEMBER}${CHECK_PHONE_CHANGE_ELIGIBILITY}"


        const val APP_API_MEMBER_MY_PAGE = "AppApi${MEMBER}${MY_PAGE}"

    }
}
