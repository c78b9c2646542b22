/*
 * Carries a photo string, a name and service areas for one HK entry, mapped from JSON by Gson.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceHKObj(
    @SerializedName("HKPhoto")
    val hKPhoto: String? = null,
    @SerializedName("HKName")
    val hKName: String? = null,
    @SerializedName("ServiceAreas")
    val serviceAreas: DistrictIdObj? = null,
) : Serializable
