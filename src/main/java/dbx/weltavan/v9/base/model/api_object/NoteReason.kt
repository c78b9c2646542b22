/*
 * Gson-mapped note reason holding a title and sort order, both nullable and null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NoteReason(
        @SerializedName("Title")
        var title: String? = null,
        @SerializedName("SortOrder")
        var sortOrder: Int? = null
) : Serializable
