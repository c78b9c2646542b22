/*
 * Pairs an id with text content, both nullable and read by Gson from JSON.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LazyMessage(
    @SerializedName("Id")
    var id: Int? = null,

    @SerializedName("Content")
    var content: String? = null
) : Serializable
