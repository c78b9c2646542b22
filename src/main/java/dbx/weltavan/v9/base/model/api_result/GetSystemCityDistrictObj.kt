/*
 * Gson model holding the area list read from the response's "SystemArea" key.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

data class GetSystemCityDistrictObj(
    @SerializedName("SystemArea")
    val areaObj: List<AreaObj>? = null
)
