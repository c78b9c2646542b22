/*
 * Response model that carries a ValidateCouponStatusObj from the Data key along with the fields
 * BaseResult provides. data stays null when Data is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.ValidateCouponStatusObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class ValidateCouponStatusResult(
    @SerializedName("Data")
    val data: ValidateCouponStatusObj? = null,

    ) : BaseResult()
