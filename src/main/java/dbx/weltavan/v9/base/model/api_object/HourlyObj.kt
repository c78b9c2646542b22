/*
 * Carries only an hourly booking's start and end times, as nullable Gson-bound Long values.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HourlyObj(@SerializedName("StartTime") var startTime: Long? = null,

                     @SerializedName("EndTime") var endTime: Long? = null
): Serializable
