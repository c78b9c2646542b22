/*
 * Pairs a HouserKeeperName with a list of ServiceDateObj entries; Gson leaves either null when its
 * key is missing.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HKServiceDateTimesObj(
    @SerializedName("HouserKeeperName")
    val houserKeeperName: String? = null,
    @SerializedName("Dates")
    val dates: List<ServiceDateObj>? = null
) : Serializable
