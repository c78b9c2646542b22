/*
 * Gson maps the response's "Data" field into a mutable, nullable list of GISGeocodeObj, defaulting
 * to null.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GISGeocodingResult(
        @SerializedName("Data")
        var data :List<GISGeocodeObj> ?=null

): BaseResult()
