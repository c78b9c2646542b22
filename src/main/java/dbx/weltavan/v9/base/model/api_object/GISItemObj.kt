/*
 * One titled group of recommended locations under the GISItem key; type stays a raw Int.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class GISItemObj(
    @SerializedName("Title") var title: String? = null,
    @SerializedName("Type") var type: Int? = null,
    @SerializedName("GISItem") var gisItem: List<GisRecommendObj>? = null
)
