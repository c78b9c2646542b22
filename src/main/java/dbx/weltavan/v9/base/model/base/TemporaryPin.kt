/*
 * A temporary PIN and its expiry, which Gson reads from TmpPin and ExpiredUTCT; either may be
 * null.
 */
package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TemporaryPin(
    @SerializedName("ExpiredUTCT") var expiredUTCT: Long? = null,
    @SerializedName("TmpPin") var tmpPin: String? = null
) : Serializable
