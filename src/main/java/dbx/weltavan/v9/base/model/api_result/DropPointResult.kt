package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.DropPointObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 *  回傳結果物件
 */
data class DropPointResult(
    @SerializedName("Data")
    var data: List<DropPointObj>? = null
) : BaseResult()
