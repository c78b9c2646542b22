/*
 * Gson-mapped holder for the WebUrl field, Serializable for Java serialization.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JuksyWebObj(
    @SerializedName("WebUrl")
    var webUrl: String? = null

) : Serializable
