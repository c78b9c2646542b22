package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Defaults give Gson a no-arg constructor, so a missing "Data" leaves null.
 */
data class PlaceListResult(
    @SerializedName("Data")
    val data: GISItemListObj? = null
) : BaseResult()
