package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.base.Signature

/** The renewed tokens, signatures and temporary PIN. */
data class GetTokenByLoginResult(
    @SerializedName("AccessToken") val accessToken: String? = null,
    @SerializedName("KeyToken") val keyToken: String? = null,
    @SerializedName("Expired") val expired: String? = null,
    @SerializedName("ExpiredUTCT") val expiredUTCT: Long? = null,
    @SerializedName("ServerUTCT") val serverUTCT: Long? = null,
    @SerializedName("TmpPin") val tmpPin: TmpPin? = null,
    @SerializedName("Signature") val signature: Signature? = null
) : BaseResult()
