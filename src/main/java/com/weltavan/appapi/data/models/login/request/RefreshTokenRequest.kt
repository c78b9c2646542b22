/*
 * Gson request body for refreshing a token, with every field nullable and mutable; defaults fill
 * CompanyId with 1 and Caller with a fixed Android label.
 */
package com.weltavan.appapi.data.models.login.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.login.obj.ThirdPartyAppTokenInfoObj

/**
 * Unlike GetTokenByLoginRequest, it does not extend BaseRequest, lets callers override CompanyId,
 * and adds app version, third-party token info and a signature.
 */
data class RefreshTokenRequest(
    @SerializedName("CompanyId")
    var companyId: Int? = 1,
    @SerializedName("ServiceToken")
    var serviceToken: String? = null,
    @SerializedName("UDID")
    var uDID: String? = null,
    @SerializedName("RefreshToken")
    var refreshToken: String? = null,
    @SerializedName("Appversion")
    var appversion: String? = null,
    @SerializedName("ThirdPartyAppTokenInfo")
    var thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = null,
    @SerializedName("Signature")
    var signature: String? = null,
    @SerializedName("Caller")
    var caller: String? = "APP55688-Android"
)
