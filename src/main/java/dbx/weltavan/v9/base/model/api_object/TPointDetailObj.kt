/*
 * Holds an Int Point and its ExpiryDate, left as the raw JSON string with no date parsing.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TPointDetailObj(
    @SerializedName("Point")
    var point: Int? = null,
    @SerializedName("ExpiryDate")
    var expiryDate: String? = null
) : Serializable {}
