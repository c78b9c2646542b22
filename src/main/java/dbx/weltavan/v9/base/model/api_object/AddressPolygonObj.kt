/*
 * Gson-mapped wrapper for the JSON "AddressPolygons" list; null when the key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressPolygonObj(
    @SerializedName("AddressPolygons")
    var addressPolygons: MutableList<PolygonObj>? = null
) : Serializable
