/*
 * Gson result holding key and access tokens, expiry as a string and as a UTC number, server UTC
 * time and a Signature object, beside BaseResult's fields; each field is null when missing.
 */
package com.weltavan.appapi.data.models.login.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.obj.Signature
import com.weltavan.appapi.data.models.base.result.BaseResult

/**
 * TmpPin is typed Any?, so Gson builds whatever JSON shape arrives, such as a string, number or
 * map, and readers must check its type.
 */
data class GetTokenByLoginResult(
    @SerializedName("KeyToken")
    val keyToken: String? = null,
    @SerializedName("ExpiredUTCT")
    val expiredUTCT: Long? = null,
    @SerializedName("TmpPin")
    val tmpPin: Any? = null,
    @SerializedName("AccessToken")
    val accessToken: String? = null,
    @SerializedName("Signature")
    val signature: Signature? = null,
    @SerializedName("Expired")
    val expired: String? = null,
    @SerializedName("ServerUTCT")
    val serverUTCT: Long? = null
) : BaseResult()
