/*
 * Carries a dispatch-cancel response read by Gson; its two fields are val, so Kotlin code cannot
 * reassign them.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class DispatchCancelResult(

        @SerializedName("WTimeUTCT") val WTimeUTCT: Long? = null,
        @SerializedName("TradeStatus") val tradeStatus: Boolean? = null

) : BaseResult()
