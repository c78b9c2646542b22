/*
 * Gson request body for OTP registration carrying company id, service token and optional captcha
 * values, each mapped to its capitalized JSON key.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Defaults let callers set only the captcha fields; the null captcha values are left out of the
 * JSON unless Gson is configured with serializeNulls.
 */
data class RegisterOTPRequest(
    @SerializedName("CompanyId")
    var companyId: Int = 1,
    @SerializedName("ServiceToken")
    var serviceToken: String = ServiceConstants.serviceTkn,
    @SerializedName("CaptchaID")
    var captchaID: String? = null,
    @SerializedName("CaptchaCode")
    var captchaCode: String? = null
) : BaseRequest()
