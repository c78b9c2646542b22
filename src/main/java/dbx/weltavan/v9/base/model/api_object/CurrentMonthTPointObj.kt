/*
 * Holds title, content and a point count from JSON; the count stays null, not zero, when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CurrentMonthTPointObj(
    @SerializedName("Title")
    var title: String? = null,

    @SerializedName("Content")
    var content: String? = null,

    @SerializedName("TPoint")
    var tPoint: Int? = null
) : Serializable
