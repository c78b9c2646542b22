/*
 * Maps the JSON "Data" key to one LifeCouponObj, defaulting to null, alongside the fields
 * inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.LifeCouponObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetCouponListsResult(
    @SerializedName("Data")
    val data: LifeCouponObj? = null
) : BaseResult()
