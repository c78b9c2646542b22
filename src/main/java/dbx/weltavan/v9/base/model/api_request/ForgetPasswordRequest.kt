/*
 * Gathers email, country code, OTP channel, password and OTP for the request body. Two fields,
 * companyId and serviceToken, start with set values rather than null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.base.BaseRequest

class ForgetPasswordRequest : BaseRequest() {
    /**
     * Non-null and defaults to 1, so a value is present unless a caller changes it.
     */
    @SerializedName("CompanyId")
    var companyId: Int = 1

    @SerializedName("Email")
    var email: String? = null

    @SerializedName("CountryCode")
    var countryCode: String? = null

    @SerializedName("OTPChannel")
    var otpChannel: Int? = null

    @SerializedName("Password")
    var password: String? = null

    /**
     * Filled from ServiceConstants.serviceTkn when the object is built.
     */
    @SerializedName("ServiceToken")
    var serviceToken: String = ServiceConstants.serviceTkn

    @SerializedName("OTP")
    var otp: String? = null
}
