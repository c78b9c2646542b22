/*
 * Serializable callback holding a numeric type and its data, mapped from JSON keys.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InsiderCallbackObj(
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("data")
    var data: InsiderCallbackDataObj? = null
) : Serializable
