/*
 * Wraps just a Life55688ResultObj, read by Gson from key "Life55688Result"; null if absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HConeIdTxObj(
    @SerializedName("Life55688Result")
    val life55688ResultObj: Life55688ResultObj? = null
) : Serializable
