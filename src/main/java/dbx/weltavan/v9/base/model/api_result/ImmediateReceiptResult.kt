/*
 * Gson response wrapper that reads the JSON "Data" key into a read-only ImmediateReceiptObj, which
 * callers must null-check.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class ImmediateReceiptResult(
    @SerializedName("Data")
    val data: ImmediateReceiptObj? = null) : BaseResult()
