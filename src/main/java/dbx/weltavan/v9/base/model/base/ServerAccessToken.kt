package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** The session's tokens as login or a token renewal hands them out; times are UTC milliseconds. */
data class ServerAccessToken(
    @SerializedName("AccessToken") var accessToken: String? = null,
    @SerializedName("KeyToken") var keyToken: String? = null,
    @SerializedName("Expired") var expired: String? = null,
    @SerializedName("ExpiredUTCT") var expiredUTCT: Long? = null,
    @SerializedName("ServerUTCT") var serverUTCT: Long? = null
) : Serializable
