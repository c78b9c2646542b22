/*
 * Body for checking a one-time code: nullable inputs plus a company id and service token filled in
 * at construction.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.base.BaseRequest

class ValidateOTPRequest : BaseRequest(){

    @SerializedName("OTP")
    var otp: String? = null

    @SerializedName("Email")
    var email :String? = null

    @SerializedName("Type")
    var type: Int? = null

    @SerializedName("OTPChannel")
    var otpChannel: Int? = null

    @SerializedName("VerifyCode")
    var verifyCode: String? = null

    /**
     * Non-null default, so Gson always writes it.
     */
    @SerializedName("CompanyId")
    var companyId : Int = 1

    /**
     * Taken from ServiceConstants when each instance is created.
     */
    @SerializedName("ServiceToken")
    var serviceToken : String = ServiceConstants.serviceTkn
}
