/*
 * Wraps a reply parsed by Gson, putting its "Data" object into data; data stays null when the
 * reply omits that key.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.SystemCityDistrictObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetSystemCityDistrictResult(
    @SerializedName("Data")
    val data: SystemCityDistrictObj? = null
) : BaseResult()
