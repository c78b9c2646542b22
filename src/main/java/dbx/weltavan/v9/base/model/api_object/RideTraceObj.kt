/*
 * Holds a ride's trace as a list of points, each point a list of strings.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RideTraceObj(
    @field:SerializedName("TracePoints")
    val tracePoints: List<List<String>>? = null
) : Serializable
