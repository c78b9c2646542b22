/*
 * Response extending BaseResult that maps the JSON "Data" key to a GISItemListObj, null by
 * default.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class AirportsResult(
    @SerializedName("Data")
    val data: GISItemListObj? = null
): BaseResult()
