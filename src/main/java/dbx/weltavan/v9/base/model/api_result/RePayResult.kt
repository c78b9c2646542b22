/*
 * Extends BaseResult with one RePayObj read from JSON key Data, null when that key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.RePayObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class RePayResult(
    @SerializedName("Data") val data: RePayObj? = null

) : BaseResult()
