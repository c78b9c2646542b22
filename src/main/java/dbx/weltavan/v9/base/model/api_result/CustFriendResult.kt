/*
 * Maps JSON "Data" onto a CustInfoObj list through the backing field, and stays null when the key
 * is missing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CustInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class CustFriendResult(
        @field:SerializedName("Data")
        var data: List<CustInfoObj>? = null
) : BaseResult()
