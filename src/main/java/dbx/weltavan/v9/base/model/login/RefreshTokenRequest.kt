/*
 * Holds the fields sent to refresh a session, serialized under the PascalCase keys named in each
 * @SerializedName.
 */
package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj

/**
 * Properties are var, so a caller can build this empty and set values later. Only companyId (1)
 * and caller have non-null defaults; everything else stays null until assigned.
 */
data class RefreshTokenRequest(

    @SerializedName("CompanyId")
    var companyId:Int?=1,
    @SerializedName("ServiceToken")
    var serviceToken:String?=null,
    @SerializedName("UDID")
    var uDID:String?=null,
    @SerializedName("RefreshToken")
    var refreshToken:String?=null,
    @SerializedName("Appversion")
    var appversion:String?=null,
    @SerializedName("ThirdPartyAppTokenInfo")
    var thirdPartyAppTokenInfo:ThirdPartyAppTokenInfoObj?=null,
    @SerializedName("Signature")
    var signature:String?=null,
    @SerializedName("Caller")
    var caller:String?="APP55688-Android",
    @SerializedName("CountryCode")
    var countryCode:String?=null
)
