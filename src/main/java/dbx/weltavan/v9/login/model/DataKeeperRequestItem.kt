/*
 * Serialises as one Key/Value pair; both are nullable mutable strings that default to null.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName

data class DataKeeperRequestItem(
        @SerializedName("Key")
        var key: String? = null,
        @SerializedName("Value")
        var value: String? = null
)
