/*
 * Extends BaseResult with the ReserveObj list under JSON key Data, null when the key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ReserveObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class ReservationListResult(
    @SerializedName("Data")
    val data: MutableList<ReserveObj>? = null
) : BaseResult()
