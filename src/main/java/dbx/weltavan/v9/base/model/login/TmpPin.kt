/*
 * Maps a nested JSON object to a pin string and its numeric expiry, both nullable.
 */
package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName

data class TmpPin(
    @SerializedName("ExpiredUTCT")
    val expiredUTCT: Long? = null,
    @SerializedName("TmpPin")
    val tmpPin: String? = null
)
