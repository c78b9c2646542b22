/*
 * Maps OTP verify types to the string codes that the dev OTP request takes as its type, from "1"
 * for register to "4" for changing the phone number.
 */
package dbx.weltavan.v9.base.network.helper.devotp

import dbx.weltavan.v9.base.model.api_request.OTPVerifyType

enum class DevOTPType(val value: String) {
    /**
     * 註冊
     */
    REGISTER("1"),

    /**
     * 忘記密碼
     */
    FORGOT_PASSWORD("2"),

    /**
     * 登入
     */
    LOGIN("3"),

    /**
     * 修改手機號碼
     */
    CHANGE_PHONE("4");

    companion object {

        fun getDevOTPType(verifyType: Int): String {
            // Any verifyType that matches none of the four OTPVerifyType values falls back to
            // LOGIN, so an unknown type yields "3".
            return when (verifyType) {
                // OTP 驗證碼種類(1代表註冊用, 2 代表忘記密碼用, 3 代表登入用, 4 代表修改手機號碼)
                // 註冊用
                OTPVerifyType.REGISTER.value -> REGISTER.value
                // 忘記密碼
                OTPVerifyType.FORGOT_PWD.value -> FORGOT_PASSWORD.value
                // 登入
                OTPVerifyType.LOGIN.value -> LOGIN.value
                // 修改手機號碼
                OTPVerifyType.CHANGE_PHONE.value -> CHANGE_PHONE.value
                // 預設登入
                else -> LOGIN.value
            }
        }

    }

}
