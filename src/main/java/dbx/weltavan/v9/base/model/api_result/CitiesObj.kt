/*
 * Serializable city record with id, name and a ZipsObj list, read from capitalised JSON keys.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CitiesObj(
    @SerializedName("CityId")
    val cityId: String? = null,
    @SerializedName("CityName")
    val cityName: String? = null,
    @SerializedName("Zips")
    val zips: List<ZipsObj>? = null
) : Serializable
