/*
 * Maps the JSON "Data" key to one BillingInfoObj, defaulting to null, alongside the fields
 * inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.BillingInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetBillingInfoResult(
    @SerializedName("Data")
    val data: BillingInfoObj? = null
) : BaseResult()
