/*
 * One key/value string pair from JSON, read-only and not Java Serializable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class DateKeeperObj(
    @SerializedName("Value")
    val value: String? = null,

    @SerializedName("Key")
    val key: String? = null
)
