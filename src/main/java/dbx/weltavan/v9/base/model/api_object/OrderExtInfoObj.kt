/*
 * Holds two optional order values that Gson fills from capitalized JSON keys; any missing key
 * leaves its field null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderExtInfoObj(
    @SerializedName("BindCardGenTik")
    val bindCardGenTik: Boolean? = null,
    @SerializedName("BindCardGenTikPrice")
    val bindCardGenTikPrice: Int? = null
): Serializable
