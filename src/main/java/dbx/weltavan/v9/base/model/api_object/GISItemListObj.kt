/*
 * Wraps the GISItems array of a response as a nullable list of groups.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class GISItemListObj(
    @SerializedName("GISItems") var gisItems: List<GISItemObj>? = null
)
