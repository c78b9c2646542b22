/*
 * Gson response wrapper that maps the JSON "Data" key onto a nullable, reassignable
 * GisRecommendObj alongside BaseResult's fields.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.GisRecommendObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GooglePlaceDetailsResult(
    @SerializedName("Data")
    var data: GisRecommendObj? = null) : BaseResult()
