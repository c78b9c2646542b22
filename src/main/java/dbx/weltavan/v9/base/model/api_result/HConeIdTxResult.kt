/*
 * Gson response wrapper that maps the JSON "Data" key to a read-only, nullable HConeIdTxObj on top
 * of BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.HConeIdTxObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class HConeIdTxResult(
    @SerializedName("Data")
    val data: HConeIdTxObj? = null) : BaseResult()
