/*
 * Maps each verification flow to the integer code sent as its value and to a string resource used
 * as its title.
 */
package dbx.weltavan.v9.base.model.api_request

import androidx.annotation.Keep
import androidx.annotation.StringRes

import dbx.weltavan.R

/**
 * 1=註冊, 2=忘記密碼, 3=登入OTP
 */
@Suppress("ConstructorParameterNaming")
@Keep
enum class OTPVerifyType(val value: Int, @StringRes val title: Int) {
    REGISTER(1, R.string.loginCommon_text_register),
    FORGOT_PWD(2, R.string.loginCommon_text_forgetPwd),
    /**
     * LOGIN takes its title from the verify-button string.
     */
    LOGIN(3, R.string.forgetPwdVerify_btn_verify),
    CHANGE_PHONE(4, R.string.change_phone_number_label_update_phone),
}
