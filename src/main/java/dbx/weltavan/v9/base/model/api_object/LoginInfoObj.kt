/*
 * Holds a login response as Gson maps it: each property is bound to the JSON key named in its
 * SerializedName, and nested objects carry member detail, member settings, a temporary PIN and
 * third-party token info.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.login.TmpPin

import java.io.Serializable

/**
 * Every property is nullable with a null default, so a response that omits a key leaves it null;
 * callers must null-check each field, including the expiry values and homepage.
 */
data class LoginInfoObj(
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
        val tmpPin: TmpPin? = null,
        @SerializedName("MemberDetail")
        val memberDetail: MemberDetailObj? = null,
        @SerializedName("MemberSetting")
        val memberSetting: MemberSettingsObj? = null,
        @SerializedName("ThirdPartyAppTokenInfo")
        val thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = null,
        @SerializedName("Homepage")
        val homepage: Int? = null
): Serializable
