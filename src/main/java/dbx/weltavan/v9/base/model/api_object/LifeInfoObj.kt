/*
 * Gson-mapped, serializable holder for nullable lists of life boards and life services, declared
 * var so callers can reassign them.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LifeInfoObj(
        @SerializedName("LifeBoards")
        var lifeBoards: List<LifeBoardObj>? = null,
        @SerializedName("LifeServices")
        var lifeServices: List<LifeServiceObj>? = null
) : Serializable
