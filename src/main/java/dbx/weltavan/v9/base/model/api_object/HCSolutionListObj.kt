/*
 * Wraps a nullable list of HCSolutionObj entries with a nullable Life55688ResultObj, mapped by
 * Gson from JSON.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class HCSolutionListObj(
    @SerializedName("HCSolution")
    val hCSolution: List<HCSolutionObj>? = null,

    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj?= null
)
