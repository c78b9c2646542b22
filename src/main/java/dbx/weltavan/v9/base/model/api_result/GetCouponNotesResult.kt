/*
 * Maps the JSON "Data" key to one CouponNotesObj, defaulting to null, alongside the fields
 * inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CouponNotesObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetCouponNotesResult(
    @SerializedName("Data")
    val data: CouponNotesObj? = null
) : BaseResult()
