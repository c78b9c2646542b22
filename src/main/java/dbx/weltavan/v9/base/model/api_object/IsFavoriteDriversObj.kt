/*
 * Wraps the single nullable IsFavoriteDrivers flag read from JSON, and it does not implement
 * Serializable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class IsFavoriteDriversObj(
    @SerializedName("IsFavoriteDrivers") var isFavoriteDrivers: Boolean? = null
)
