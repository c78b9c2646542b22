package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * captchaID comes from the captcha response and captchaCode from the user. Gson leaves out null
 * fields by default.
 */
class ForgetPasswordRequest : BaseRequest() {
    /**
     * # var captchaCode: String?
     * 使用者輸入的驗證碼
     */
    @SerializedName("CaptchaCode")
    var captchaCode: String? = null

    /**
     * # var captchaID: String?
     * 取驗證碼API 回傳的驗證碼 ID
     */
    @SerializedName("CaptchaID")
    var captchaID: String? = null

    /**
     * # var type: String?
     * 忘記密碼傳送種類 [dbx.weltavan.v9.base.model.login.ForgetPasswordType]
     */
    @SerializedName("Type")
    var type: String? = null
}
