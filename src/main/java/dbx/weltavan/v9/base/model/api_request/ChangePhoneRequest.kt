/*
 * Bundles a new user ID, password, OTP and country code for a phone change.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class ChangePhoneRequest(
    @SerializedName("NewUserId")
    var newUserId: String? = null,

    @SerializedName("Password")
    var password: String? = null,

    @SerializedName("OTP")
    var otp: String? = null,

    @SerializedName("CountryCode")
    var countryCode: String? = null

) : BaseRequest() {

    /**
     * Calls setKeyToken on every instance, after the four constructor fields are assigned.
     */
    init {
        setKeyToken()
    }
}
