/*
 * Wraps a single nullable Type code read from the JSON key Type.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiscountOpt2ndObj(
    @SerializedName("Type")
    var type: Int? = null
) : Serializable
