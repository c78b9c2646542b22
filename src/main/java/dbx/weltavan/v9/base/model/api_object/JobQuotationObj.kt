/*
 * Holds the list of GISGeocodeObj read from Mode and the integer Qamount, both nullable and filled
 * by Gson.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JobQuotationObj(
    @SerializedName("Mode") var mode: List<GISGeocodeObj>? = null,
    @SerializedName("Qamount") var qamount: Int? = null
) : Serializable
