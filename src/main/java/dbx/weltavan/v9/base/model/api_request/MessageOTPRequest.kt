/*
 * Holds the fields of a one-time-password message request. Gson writes each property under its
 * SerializedName key, and the nullable ones stay null until the caller sets them.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest

class MessageOTPRequest : BaseRequest() {
    @SerializedName("OTPChannel")
    var otpChannel: Int? = null

    @SerializedName("ThirdPartyAppTokenInfo")
    var thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = null

    @SerializedName("Type")
    var type: Int? = null

    @SerializedName("UDID")
    var udid: String? = null

    @SerializedName("CountryCode")
    var countryCode: String? = null  //地區電話碼 CountryCode

    @SerializedName("Email")
    var email: String? = null  //email


    /**
     * Unlike the nullable fields, companyId and serviceToken always carry a value: 1 and the
     * ServiceConstants token, unless the caller overwrites them.
     */
    @SerializedName("CompanyId")
    var companyId: Int = 1

    @SerializedName("ServiceToken")
    var serviceToken: String = ServiceConstants.serviceTkn

}
