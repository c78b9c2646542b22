/*
 * Carries the tokens, expiry values, customer info and settings that Gson reads from a JSON
 * response, matching each capitalised key through its SerializedName. Every property is nullable
 * and defaults to null, so any key missing from the response leaves that property null.
 */
package com.weltavan.appapi.data.models.login.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.obj.AppSetting
import com.weltavan.appapi.data.models.base.obj.CustomerInfo
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.login.obj.ThirdPartyAppTokenInfoObj

/**
 * TmpPin is typed Any, so Gson fills it with whatever JSON shape arrives, such as a string, a
 * double or a map, and callers must check its runtime type before using it.
 */
data class LoginResult(
    @SerializedName("RefreshToken")
    val refreshToken: String? = null,
    @SerializedName("AccessToken")
    val accessToken: String? = null,

    @SerializedName("Expired")
    val expired: String? = null,

    @SerializedName("ExpiredUTCT")
    val expiredUTCT: Long? = null,

    @SerializedName("ServerUTCT")
    val serverUTCT: Long? = null,

    @SerializedName("KeyToken")
    val keyToken: String? = null,

    @SerializedName("TmpPin")
    val tmpPin: Any? = null,

    @SerializedName("Info")
    val customerInfo: CustomerInfo? = null,

    @SerializedName("AppSetting")
    val appSetting: AppSetting? = null,

    @SerializedName("ThirdPartyAppTokenInfo")
    val thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = null,

    @SerializedName("Homepage")
    val homepage: Int? = null


): BaseResult()
