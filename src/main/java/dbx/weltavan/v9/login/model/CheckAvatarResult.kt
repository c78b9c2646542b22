/*
 * Avatar check response holding a Data item and a Result, each null when the key is missing.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName

data class CheckAvatarResult(
    @SerializedName("Data")
    val data: CheckAvatarResultItem? = null,

    @SerializedName("Result")
    val result: Result? = null
)
