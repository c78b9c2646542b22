/*
 * Gson response wrapper that exposes the JSON "Data" key as a read-only, nullable
 * ImportCouponCodeObj beside BaseResult's fields.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.ImportCouponCodeObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class ImportCouponCodeResult(
    @SerializedName("Data")
    val data: ImportCouponCodeObj? = null) : BaseResult()
