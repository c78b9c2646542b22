/*
 * Wraps one GISGeocodeObj read from the JSON key Place, null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SuggestedPickUpPointObj(
    @SerializedName("Place")
    val place: GISGeocodeObj? = null
): Serializable
