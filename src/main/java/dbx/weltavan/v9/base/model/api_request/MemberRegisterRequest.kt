/*
 * A Gson request body: each property goes out under its @SerializedName key beside the fields
 * inherited from BaseRequest. Every property starts null, and Gson's default settings leave nulls
 * out of the JSON, so the caller sets only what its sign-up step needs.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest

/** Registers a member (the phone number in UserId), verified by the one-time code. */
class MemberRegisterRequest : BaseRequest() {
    /**
     * VerifyCode and OTP are separate keys with no link between them in this class; setting one
     * leaves the other null.
     */
    @SerializedName("VerifyCode")
    var verifyCode: String? = null

    @SerializedName("OTP")
    var otp: String? = null

    @SerializedName("OTPChannel")
    var otpChannel: Int? = null

    @SerializedName("UDID")
    var udid: String? = null

    @SerializedName("Source")
    var source: Int? = null

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("LastName")
    var lastName: String? = null

    @SerializedName("FirstName")
    var firstName: String? = null

    @SerializedName("Password")
    var password: String? = null

    @SerializedName("Sex")
    var sex: String? = null

    @SerializedName("Birthday")
    var birthday: String? = null

    @SerializedName("Email")
    var email: String? = null

    @SerializedName("CountryCode")
    var countryCode: String? = null

    @SerializedName("ThirdPartyAppTokenInfo")
    var thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = null
}
