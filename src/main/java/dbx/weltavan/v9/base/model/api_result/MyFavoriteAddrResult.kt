/*
 * Gson turns the "Data" array into a nullable list of MyFavoriteAddressObj; a missing key leaves
 * null, not an empty list.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class MyFavoriteAddrResult(
    @SerializedName(value = "Data")
    val data: List<MyFavoriteAddressObj>? = null
) : BaseResult()
