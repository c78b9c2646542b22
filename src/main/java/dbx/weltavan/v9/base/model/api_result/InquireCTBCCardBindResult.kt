/*
 * Gson response wrapper that maps JSON "Data" onto a nullable, reassignable
 * InquireCTBCCardBindData, so callers must null-check it before use.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.InquireCTBCCardBindData
import dbx.weltavan.v9.base.model.base.BaseResult

data class InquireCTBCCardBindResult(
    @SerializedName("Data")
    var data: InquireCTBCCardBindData? = null) : BaseResult()
