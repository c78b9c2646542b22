/*
 * Gson model of a third-party app code, user id and tokens; Serializable for Java serialization,
 * with every field nullable and null by default.
 */
package com.weltavan.appapi.data.models.login.obj

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThirdPartyAppTokenInfoObj(
    @SerializedName("App") var app: Int? = null,
    @SerializedName("UserId") var userId: String? = null,
    @SerializedName("IdToken") var idToken: String? = null,
    @SerializedName("AccessToken") var accessToken: String? = null
): Serializable
