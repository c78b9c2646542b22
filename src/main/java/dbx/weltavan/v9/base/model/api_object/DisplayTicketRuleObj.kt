/*
 * Carries a Title and a list of Content lines that Gson reads from JSON.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin flags every use of this class with a deprecation warning.
 */
@Deprecated("App 棄用")
data class DisplayTicketRuleObj(
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Content")
    var content: List<String>? = null
) : Serializable
