/*
 * Gson maps the response's "Data" field into a read-only nullable list of GisRecommend, defaulting
 * to null.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GisRecommend
import dbx.weltavan.v9.base.model.base.BaseResult

data class RecommendListResult (
        @SerializedName("Data")
        val data: List<GisRecommend> ?= null
): BaseResult()
