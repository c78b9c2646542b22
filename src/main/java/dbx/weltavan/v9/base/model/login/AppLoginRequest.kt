/*
 * Gson writes each property under its @SerializedName key beside the BaseRequest fields; the
 * caller fills only those that its sign-in way needs.
 */
package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest

/** Sign-in with the phone number (UserId) and password, or with a one-time code. */
class AppLoginRequest : BaseRequest() {
    @SerializedName("CUSTPIN")
    var custpin: String? = null

    @SerializedName("ServiceToken")
    var serviceToken: String? = null

    /**
     * The property uuid goes out under the key UDID, the key the other requests here use for udid.
     */
    @SerializedName("UDID")
    var uuid: String? = null

    @SerializedName("NcpmType")
    var ncpmType: Int? = null

    /**
     * The key is spelled Appversion, unlike AppVersion in PointGetSettingsRequest; it is sent
     * exactly as written.
     */
    @SerializedName("Appversion")
    var appVersion: String? = null

    @SerializedName("ThirdPartyAppTokenInfo")
    var thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = null

    @SerializedName("OTP")
    var otp: String? = null

    @SerializedName("VerifyCode")
    var verifyCode: String? = null

    @SerializedName("CountryCode")
    var countryCode: String? = null
}
