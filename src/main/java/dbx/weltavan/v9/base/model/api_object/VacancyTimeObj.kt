/*
 * Gson-mapped time window kept as raw strings; nothing here parses or orders them.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VacancyTimeObj(
    @SerializedName("StartTime")
    val startTime: String? = null,
    @SerializedName("EndTime")
    val endTime: String? = null
) : Serializable
