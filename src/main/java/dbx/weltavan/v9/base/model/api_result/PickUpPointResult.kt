package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.PickUpPointObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Pick-up points are null, not empty, when "Data" is missing.
 */
data class PickUpPointResult(
    @SerializedName("Data")
    var data: List<PickUpPointObj>? = null
) : BaseResult()
