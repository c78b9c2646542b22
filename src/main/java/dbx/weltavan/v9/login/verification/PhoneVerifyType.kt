/*
 * Maps each verification flow to the OTP request code it sends and to string resources for the
 * screen title, the phone-step button and the OTP-step button.
 */
package dbx.weltavan.v9.login.verification

import androidx.annotation.StringRes
import dbx.weltavan.R

enum class PhoneVerifyType(val requestOTPCode: Int, @StringRes val title: Int, @StringRes val phoneNextBtnText: Int, @StringRes val otpNextBtnText: Int) {
    NEW_LOGIN(3, R.string.loginCommon_text_inputVerifyCode, R.string.forgetPwd_btn_verify, R.string.forget_pwd_verify_btn), //手機驗證
    REGISTER(1, R.string.loginCommon_text_register, R.string.forgetPwd_btn_verify, R.string.common_title_next),
    FORGOT_PWD(2, R.string.loginCommon_text_forgetPwd, R.string.send_otp_code, R.string.forget_pwd_verify_btn),
    /**
     * Shares request code 1 with REGISTER but uses different title and button strings, so the code
     * alone does not identify the flow.
     */
    THIRD_REGISTER(1, R.string.register_title_verify_phone, R.string.common_title_next, R.string.social_login_btn_title_register_and_bind),
    CHANGE_PHONE(4, R.string.change_phone_number_label_update_phone, R.string.forgetPwd_btn_verify, R.string.common_title_next)
}
