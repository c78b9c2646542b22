/*
 * Gson result model that extends BaseResult with a nullable list of geocode objects, read from the
 * response's "Data" key.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class QueryAddressResult (
    @SerializedName("Data")
    val data: List<GISGeocodeObj>? = null
) : BaseResult()
