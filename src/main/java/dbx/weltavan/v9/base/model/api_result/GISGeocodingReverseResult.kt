/*
 * Maps the JSON "Data" key to a list of GISGeocodeObj, defaulting to null, alongside the fields
 * inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GISGeocodingReverseResult(
    @SerializedName("Data")
    val data: List<GISGeocodeObj>? = null
) : BaseResult()
