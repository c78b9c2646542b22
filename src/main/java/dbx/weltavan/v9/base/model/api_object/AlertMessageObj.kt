/*
 * Carries a title and content pair that Gson fills from JSON; the class is Serializable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlertMessageObj(
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Content")
    var content: String? = null
): Serializable
