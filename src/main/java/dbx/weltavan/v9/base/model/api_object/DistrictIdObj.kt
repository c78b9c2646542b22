/*
 * Wraps the JSON array DistrictId as a nullable list of strings.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DistrictIdObj(
    @SerializedName("DistrictId")
    val districtId: List<String>? = null
) : Serializable
