/*
 * Wraps the "Data" object as a mutable MyPageObj, so callers may replace it after parsing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.MyPageObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class MyPageResult(
    @SerializedName(value = "Data")
    var data: MyPageObj? = null
) : BaseResult()
