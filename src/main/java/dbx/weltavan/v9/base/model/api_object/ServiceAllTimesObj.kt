/*
 * Holds one service time string from the ServiceTime key, read-only and Java-Serializable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceAllTimesObj(
    /**
     * 預約時間
     */
    @SerializedName("ServiceTime")
    val serviceTime: String? = null
) : Serializable
