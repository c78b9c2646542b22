package dbx.weltavan.v9.base.network.path

/**
 * All member paths are "AppApi/Member" plus one segment. For example, APP_API_MEMBER_VERIFY is
 * "AppApi/Member/Verify".
 */
class MemberApiPath {
    /**
     * CHECK_REGISTER_CONDITION sends "/CheckRegistrationConditions". Match server routes by the
     * string, not the constant name.
     */
    companion object {
        /**
         * 會員
         */
        private const val MEMBER = "/Member"

        /**
         * 檢查會員
         */
        const val APP_API_MEMBER_IS_EXISTS = "AppApi${MEMBER}${IS_EXISTS}"

        /**
         * 檢查會員
         */
        private const val IS_EXISTS = "/IsExists"

        /**
         * 重設密碼
         */
        const val APP_API_MEMBER_FORGET_PASSWORD = "AppApi${MEMBER}${FORGET_PASSWORD}"

        /**
         * 重設密碼
         */
        private const val FORGET_PASSWORD = "/ForgetPassword"

        /**
         * 登入
         */
        const val APP_API_MEMBER_VERIFY = "AppApi${MEMBER}${VERIFY}"

        /**
         * 登入
         */
        private const val VERIFY = "/Verify"

        /**
         * 註冊
         */
        const val APP_API_MEMBER_REGISTER = "AppApi${MEMBER}${REGISTER}"

        /**
         * 註冊
         */
        private const val REGISTER = "/Register"

        /**
         * 更換手機
         */
        const val APP_API_MEMBER_CHANGE_PHONE = "AppApi${MEMBER}${CHANGE_PHONE}"

        /**
         * 更換手機
         */
        private const val CHANGE_PHONE = "/ChangePhone"

        /**
         * 註冊條件
         */
        const val APP_API_MEMBER_CHECK_REGISTER_CONDITION = "AppApi${MEMBER}${CHECK_REGISTER_CONDITION}"

        /**
         * 註冊條件
         */
        private const val CHECK_REGISTER_CONDITION = "/CheckRegistrationConditions"

        /**
         * 檢查OTP
         */
        const val APP_API_MEMBER_VALIDATE_OTP = "AppApi${MEMBER}${VALIDATE_OTP}"

        /**
         * 檢查OTP
         */
        private const val VALIDATE_OTP = "/ValidateOTP"

        /**
         * 發送認證碼
         */
        const val APP_API_MEMBER_MESSAGE_OTP = "AppApi${MEMBER}${MESSAGE_OTP}"

        /**
         * 發送認證碼
         */
        private const val MESSAGE_OTP = "/MessageOTP"


        /**
         * 刪除帳號
         */
        const val APP_API_MEMBER_DISABLE = "AppApi${MEMBER}${DISABLE}"

        /**
         * 刪除帳號
         */
        private const val DISABLE = "/Disable"

        /**
         * Gives "AppApi/Member/CheckAccountDeletionEligibility", a separate path from
         * APP_API_MEMBER_DISABLE ("AppApi/Member/Disable").
         */
        const val APP_API_MEMBER_CHECK_ACCOUNT_DELETION_ELIGIBILITY = "AppApi${MEMBER}${CHECK_ACCOUNT_DELETION_ELIGIBILITY}"

        private const val CHECK_ACCOUNT_DELETION_ELIGIBILITY = "/CheckAccountDeletionEligibility"

        /**
         * Gives "AppApi/Member/CheckPhoneChangeEligibility", distinct from
         * APP_API_MEMBER_CHANGE_PHONE ("AppApi/Member/ChangePhone").
         */
        const val APP_API_MEMBER_CHECK_PHONE_CHANGE_ELIGIBILITY = "AppApi${MEMBER}${CHECK_PHONE_CHANGE_ELIGIBILITY}"

        private const val CHECK_PHONE_CHANGE_ELIGIBILITY = "/CheckPhoneChangeEligibility"

        const val APP_API_MEMBER_MY_PAGE = "AppApi${MEMBER}${MY_PAGE}"

        private const val MY_PAGE = "/MyPage"
    }
}
