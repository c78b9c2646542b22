package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

/**
 * Cities may be null as well as empty. Callers must handle both.
 */
data class AreaObj
/**
 *
 * @param areaId The area id.
 * @param areaName The area name.
 *
 * @param cities The area cities.
 */(
    @SerializedName("AreaId")
    val areaId: Int? = null,
    @SerializedName("AreaName")
    val areaName: String? = null,
    @SerializedName("Cities")
    val cities: List<CitiesObj>? = null
)
