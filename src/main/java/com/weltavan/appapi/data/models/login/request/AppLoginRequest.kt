/*
 * Login request body: Gson writes each nullable field under its annotated key, alongside whatever
 * BaseRequest contributes. Every value stays null until the caller sets it, and the annotations,
 * not the property names, decide the keys on the wire.
 */
package com.weltavan.appapi.data.models.login.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest
import com.weltavan.appapi.data.models.login.obj.ThirdPartyAppTokenInfoObj

/**APP 登入 Request*/
class AppLoginRequest : BaseRequest() {
    @SerializedName("CUSTPIN")
    var custpin: String? = null

    @SerializedName("ServiceToken")
    var serviceToken: String? = null

    @SerializedName("NcpmType")
    var ncpmType: Int? = null

    @SerializedName("CarID")
    var carID: String? = null

    @SerializedName("Appversion")
    var appVersion: String? = null

    /**
     * Property uuid goes out under the key "UDID", so renaming the property leaves the wire key
     * unchanged.
     */
    @SerializedName("UDID")
    var uuid: String? = null

    @SerializedName("ThirdPartyAppTokenInfo")
    var thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = null

    @SerializedName("OTP")
    var otp: String? = null

    @SerializedName("VerifyCode")
    var verifyCode: String? = null
}
