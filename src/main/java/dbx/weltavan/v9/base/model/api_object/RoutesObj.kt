/*
 * Holds one route point, with Gson mapping the Lng and Lat keys to nullable coordinates.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class RoutesObj(
    /**
     * 經度
     */
    @SerializedName("Lng")
    val lng: Double? = null,

    /**
     * 緯度
     */
    @SerializedName("Lat")
    val lat: Double? = null
)
