/*
 * Pairs one date string with its list of time entries, read from JSON by Gson.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceDateObj(
    @SerializedName("Date")
    val date: String? = null,
    @SerializedName("Times")
    val times: List<ServiceAllTimesObj>? = null,
) : Serializable
