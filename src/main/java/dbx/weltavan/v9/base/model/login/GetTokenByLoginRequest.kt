/*
 * A Gson request body with three properties the caller sets, plus one fixed value.
 */
package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

/** Renews the session's tokens with the stored refresh token of this device. */
class GetTokenByLoginRequest : BaseRequest() {
    /**
     * A val with no setter, so every request sends CompanyId 1.
     */
    @SerializedName("CompanyId")
    val companyId: Int = 1

    @SerializedName("ServiceToken")
    var serviceToken: String? = null

    @SerializedName("UDID")
    var udid: String? = null

    @SerializedName("RefreshToken")
    var refreshToken: String? = null
}
