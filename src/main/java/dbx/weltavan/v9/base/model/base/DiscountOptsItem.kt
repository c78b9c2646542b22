/*
 * Gson model for one discount option, holding only its numeric type.
 */
package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiscountOptsItem(
        @SerializedName("Type") val type: Int? = null
) : Serializable
