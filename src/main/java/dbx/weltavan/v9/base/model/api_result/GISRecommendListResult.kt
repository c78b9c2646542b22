/*
 * Gson maps the response's "Data" field into a single nullable GISItemListObj, defaulting to null,
 * beside BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GISRecommendListResult(
        @SerializedName("Data")
        val data: GISItemListObj ?=null

) :BaseResult() {
}
