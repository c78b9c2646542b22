/*
 * Gson-mapped response pairing a nullable list of advanced order options with a nullable
 * Life55688Result.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class OrderAdvOptionsObj (
    @SerializedName("AdvOptions")
    val advOptions: List<OptionsObj>? = null,
    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj?=null
)
