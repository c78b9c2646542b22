/*
 * Pairs an AreaObj list with a Life55688ResultObj, both null when missing; unlike its neighbours
 * it is not Serializable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_result.AreaObj

data class SystemCityDistrictObj(
    @SerializedName("Areas")
    val areas: List<AreaObj>? = null,
    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null
)
